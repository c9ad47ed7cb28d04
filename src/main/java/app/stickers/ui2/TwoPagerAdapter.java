package app.stickers.ui2;

import androidx.fragment.app.i0_2;
import androidx.fragment.app.o0_2;

public class TwoPagerAdapter extends o0_2 {
    /**
     * The count is fixed at two, and c reports it as the page count.
     */
    public final int pageCount = 2;
    public TwoPagerAdapter(i0_2 fm) {
        super(fm);
    }

    // number of pages
    @Override
    public int c() {
        return pageCount;
    }
}
