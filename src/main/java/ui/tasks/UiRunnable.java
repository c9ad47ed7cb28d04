package ui.tasks;

import android.content.Context;
import android.view.View;

import com.applovin.exoplayer2.m.n_2;

import app.database.Database;
import app.stickers.ui2.StickersFragment;

import dialogs.ConfirmDialog;

import sticker.wastickerapps.animated.R;

/**
 * Dispatches on kind. Target and argument must have the types that kind casts them to, or run
 * throws ClassCastException.
 */
public final class UiRunnable implements Runnable {

    public UiRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public final int kind;
    public final Object argument;
    public final Object target;

    @Override
    public final void run() {
        // Any kind not listed below, including 0, takes the default branch.
        switch (kind) {
            default:
                {
                    StickersFragment fragment = (StickersFragment) target;
                    View.OnClickListener listener = (View.OnClickListener) argument;
                    int defaultValue = StickersFragment.DEFAULT_VALUE;
                    Context context = fragment.j();
                    // Without a context no dialog is shown, and the fragment's controller field
                    // keeps its previous value.
                    if (context != null) {
                        (fragment.controller = new ConfirmDialog(context, null, fragment.n(R.string.yaanadidowhassap),
                                fragment.n(R.string.ok), null, listener)).show();
                    }
                    break;
                }
            case 1:
                {
                    Database database = (Database) target;
                    String sql = (String) argument;
                    // This task always fails with a NullPointerException.
                    throw null;
                }
            case 2:
                com.applovin.exoplayer2.b.g_2.a_2.b((com.applovin.exoplayer2.b.g_2.a_2) target,
                        (com.applovin.exoplayer2.c.e_2) argument);
                break;
            case 3:
                com.applovin.exoplayer2.d.g_2.a_2.f((com.applovin.exoplayer2.d.g_2.a_2) target,
                        (com.applovin.exoplayer2.d.g_2) argument);
                break;
            case 4:
                n_2.a_2.e((n_2.a_2) target, (com.applovin.exoplayer2.c.e_2) argument);
                break;
        }
    }
}
