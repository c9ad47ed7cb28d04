/*
 * A click handler whose type field picks the action. The switch has only a default branch, so
 * every type runs the same code. That code plays the menu animation on the static MainActivity
 * binding. It then builds a StickerDialog on the argument activity with a PackClickListener,
 * stores it in the main activity's dialog field, and shows it.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import sticker.wastickerspps.animated.vistaprincipal.ActivityMainBinding;

import app.share.StickerDialog;

import sticker.wastickerspps.animated.vistaprincipal.MainActivity;
import sticker.wastickerspps.animated.vistaprincipal.PackClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * The menu button of the main activity: target is the MainActivity and argument the activity the
 * add-pack dialog opens on.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final int type;

    public final Object target;

    public final Object argument;

    /**
     * target must be a MainActivity and argument an Activity, or the casts in onClick throw
     * ClassCastException.
     */
    public MultiActionClickListener(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                Activity activity = (Activity) this.argument;
                // binding is static, so it must be set before the click, or reading menu throws
                // NullPointerException.
                ActivityMainBinding binding = MainActivity.binding;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$context");
                // The animation starts before the dialog is built and shown.
                binding.menu.playAnimation();
                (mainActivity.dialog = new StickerDialog(activity, new PackClickListener(activity, mainActivity))).show();
                return;
        }
    }
}
