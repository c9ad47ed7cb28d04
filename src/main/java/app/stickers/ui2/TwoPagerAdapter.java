package app.stickers.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import category.CategoriesFragment;

/**
 * The main screen's pager: page 0 the categories, page 1 the WhatsApp packs.
 */
public class TwoPagerAdapter extends FragmentPagerAdapter {
    /**
     * The count is fixed at two, and getCount reports it as the page count.
     */
    public final int pageCount = 2;
    public TwoPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    // number of pages
    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new CategoriesFragment() : new StickersFragment();
    }

    // Every page counts as changed, so notifyDataSetChanged (after the editor) rebuilds both.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
