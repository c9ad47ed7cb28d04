/*
 * Shared base for list-based menu popups: subclasses add menus and take anchor, gravity, offset,
 * title, icon and dismiss settings through the abstract setters, while this class handles row
 * clicks and offers static helpers to size the list and detect icons. Row clicks reach the
 * adapter's c field, so the list must be backed by an e_2, either directly or inside a
 * HeaderViewListAdapter.
 */
package menu.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.b_2;
import androidx.appcompat.view.menu.e_2;
import androidx.appcompat.view.menu.f;
import androidx.appcompat.view.menu.h_2;
import androidx.appcompat.view.menu.j_2;

public abstract class MenuPopupBase implements Popup, j_2, AdapterView.OnItemClickListener {
    public Rect epicenterBounds;

    @Override
    public void f(Context context, f menu) {
    }

    public abstract void addMenu(f menu);

    @Override
    public boolean e(h_2 submenu) {
        return false;
    }

    @Override
    public boolean j(h_2 subMenu) {
        return false;
    }

    // width of the widest item, capped at maxWidth
    public static int measureContentWidth(e_2 adapter, Context context, int maxWidth) {
        int i;
        int width;
        View view = null;
        FrameLayout frameLayout = null;
        int maxChildWidth = 0;
        int count = adapter.getCount();
        int itemType = 0;
        i = 0;
        while (i < count) {
            int positionType = adapter.getItemViewType(i);
            // A recycled view only fits rows of its own view type, so a change of type drops it.
            if (positionType != itemType) {
                itemType = positionType;
                view = null;
            }
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            view = adapter.getView(i, view, frameLayout);
            // unspecified measure specs
            view.measure(0, 0);
            width = view.getMeasuredWidth();
            if (width >= maxWidth) {
                return maxWidth;
            }
            if (width > maxChildWidth) {
                maxChildWidth = width;
            }
            i++;
        }
        width = maxChildWidth;
        return width;
    }

    /**
     * True at the first visible item with an icon; hidden items are ignored even with an icon, and
     * an empty menu gives false.
     */
    public static boolean hasIcons(f menu) {
        int count = menu.size();
        boolean found = false;
        for (int i = 0; i < count; i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                found = true;
                break;
            }
        }
        return found;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Headers or footers make the list hand back a HeaderViewListAdapter, so it is unwrapped
        // to reach c, while the item is read from the outer adapter, whose positions count the
        // header rows. The last argument is 4 when this popup is a b_2, else 0.
        Adapter adapter = (ListAdapter)adapterView.getAdapter();
        ((adapter instanceof HeaderViewListAdapter) ? (e_2)((HeaderViewListAdapter)adapter).getWrappedAdapter() :
                (e_2)adapter).c.q((MenuItem)adapter.getItem(i), this, this instanceof b_2 ? 4 : 0);
    }

    public abstract void setAnchorView(View view);

    public abstract void setForceShowIcon(boolean z);

    public abstract void setGravity(int i);

    public abstract void setHorizontalOffset(int i);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setShowTitle(boolean z);

    public abstract void setVerticalOffset(int i);
}
