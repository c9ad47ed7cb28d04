package app.stickers.ui2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import sticker.wastickerapps.animated.R;

/**
 * View binding of a pack row's header (layout pack_whassap): a root, d the expand arrow,
 * e the pack title, f the "n/29" counter, i the add-to-WhatsApp button.
 */
public final class PackHeaderBinding {
    public final RelativeLayout a;
    public final LottieAnimationView d;
    public final TextView e;
    public final TextView f;
    public final LottieAnimationView i;

    private PackHeaderBinding(RelativeLayout a, LottieAnimationView d, TextView e, TextView f, LottieAnimationView i) {
        this.a = a;
        this.d = d;
        this.e = e;
        this.f = f;
        this.i = i;
    }

    public static PackHeaderBinding bind(View row) {
        return new PackHeaderBinding(row.findViewById(R.id.pack_header), row.findViewById(R.id.pack_arrow),
                row.findViewById(R.id.pack_title), row.findViewById(R.id.pack_count),
                row.findViewById(R.id.pack_add));
    }
}
