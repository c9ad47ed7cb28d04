package app.stickers.ui2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import sticker.wastickerapps.animated.R;

/**
 * View binding of a pack row's header (layout pack_whassap): the root, the expand arrow, the pack
 * title, the "n/29" counter and the add-to-WhatsApp button.
 */
public final class PackHeaderBinding {
    public final RelativeLayout root;
    public final LottieAnimationView arrow;
    public final TextView title;
    public final TextView counter;
    public final LottieAnimationView addButton;

    private PackHeaderBinding(RelativeLayout root, LottieAnimationView arrow, TextView title, TextView counter, LottieAnimationView addButton) {
        this.root = root;
        this.arrow = arrow;
        this.title = title;
        this.counter = counter;
        this.addButton = addButton;
    }

    public static PackHeaderBinding bind(View row) {
        return new PackHeaderBinding(row.findViewById(R.id.pack_header), row.findViewById(R.id.pack_arrow),
                row.findViewById(R.id.pack_title), row.findViewById(R.id.pack_count),
                row.findViewById(R.id.pack_add));
    }
}
