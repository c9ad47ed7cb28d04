package app.stickers.ui2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import sticker.wastickerapps.animated.R;

/**
 * View binding of a pack row's collapsible part (layout pack_whassap): c the content that opens
 * and closes, d the grid of the pack's stickers inside it.
 */
public final class PackContentBinding {
    public final RelativeLayout c;
    public final RecyclerView d;

    private PackContentBinding(RelativeLayout c, RecyclerView d) {
        this.c = c;
        this.d = d;
    }

    public static PackContentBinding bind(View row) {
        return new PackContentBinding(row.findViewById(R.id.pack_content), row.findViewById(R.id.pack_stickers));
    }
}
