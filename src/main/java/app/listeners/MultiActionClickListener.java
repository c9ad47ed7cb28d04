package app.listeners;

import android.app.Activity;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrelin.photoediting.c_2;
import com.google.android.gms.internal.ads.u90;

import app.share.StickerDialog;

import sticker.wastickerspps.animated.vistaprincipal.MainActivity;

import runtime.Checks;

/**
 * type 0 selects the fragment branch and any other value selects the main activity branch. target
 * and argument must have the types that branch casts to.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final int type;

    public final Object target;

    public final Object argument;

    public MultiActionClickListener(Object obj, int type, Object obj2) {
        this.type = type;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                c_2 fragment = (c_2) this.target;
                c_2.b_2.a_2 viewHolder = (c_2.b_2.a_2) this.argument;
                Checks.checkNotNullParameter(fragment, "this$0");
                Checks.checkNotNullParameter(viewHolder, "this$1");
                c_2.c_3 listener = fragment.E0;
                if (listener != null) {
                    int i = c_2.G0;
                    // Uses the holder's layout position, and the element must be a String.
                    listener.A((String) c_2.a_2.a(fragment.P()).get(viewHolder.getLayoutPosition()));
                }
                // Z runs even when no listener is set.
                fragment.Z();
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                Activity activity = (Activity) this.argument;
                u90 binding = MainActivity.binding;
                // A new dialog replaces any earlier one held in mainActivity.dialog.
                Checks.checkNotNullParameter(mainActivity, "this$0");
                Checks.checkNotNullParameter(activity, "$context");
                ((LottieAnimationView) MainActivity.BindingHolder.getBinding().animationView).e();
                (mainActivity.dialog = new StickerDialog(activity, new MainActivity.PackClickListener(activity, mainActivity))).show();
                return;
        }
    }
}
