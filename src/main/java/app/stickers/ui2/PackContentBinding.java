package app.stickers.ui2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import sticker.wastickerapps.animated.R;

/**
 * View binding of a pack row's collapsible part (layout pack_whassap): the panel that opens and
 * closes, and the grid of the pack's stickers inside it.
 */
public final class PackContentBinding {
    public final RelativeLayout panel;
    public final RecyclerView grid;

    private PackContentBinding(RelativeLayout panel, RecyclerView grid) {
        this.panel = panel;
        this.grid = grid;
    }

    public static PackContentBinding bind(View row) {
        return new PackContentBinding(row.findViewById(R.id.pack_content), row.findViewById(R.id.pack_stickers));
    }
}
