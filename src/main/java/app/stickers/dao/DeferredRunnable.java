/*
 * Runs one of two deferred jobs chosen by kind, casting the untyped first and second arguments to
 * match that kind. Kind 0 gets the database from AppDatabase.DatabaseFactory with a context and
 * executors, imports sticker files into it, then posts TRUE to databaseExists. Any other kind pads
 * a RelativeLayout above a FrameLayout when ads are enabled. Arguments passed in the wrong order
 * for the kind make the casts throw ClassCastException.
 */
package app.stickers.dao;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import ivan.fernandez.publicidad.InterstitialAdManager;
import ivan.fernandez.tools.basededatos.AppDatabase;

import sticker.wastickerspps.animated.vistalistastickers.ListStickersView;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredRunnable implements Runnable {
    // 0: open the database; any other value: pad the list above the banner
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.first;
                AppExecutors executors = (AppExecutors) this.second;
                Intrinsics.checkNotNullParameter(context, "$appContext");
                Intrinsics.checkNotNullParameter(executors, "$executors");
                AppDatabase appDatabase = AppDatabase.DatabaseFactory.getInstance(context, executors);
                // A null instance skips both the import and the flag, so observers of
                // databaseExists are never told.
                if (appDatabase != null) {
                    AppDatabase.DatabaseFactory.importStickerFiles(context, appDatabase);
                }
                if (appDatabase != null) {
                    // Posted only after importStickerFiles returns, so the flag means the import
                    // call has finished.
                    appDatabase.databaseExists.postValue(Boolean.TRUE);
                }
                return;
            }
            default: {
                RelativeLayout relativeLayout = (RelativeLayout) this.first;
                FrameLayout frameLayout = (FrameLayout) this.second;
                int i = ListStickersView.DEFAULT_INT;
                if (InterstitialAdManager.adsEnabled) {
                    // Bottom padding is the banner height plus 12, e.g. a 50 px banner gives 62;
                    // before layout getHeight returns 0, giving 12.
                    relativeLayout.setPadding(0, 0, 0, frameLayout.getHeight() + 12);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Parameter order is first, kind, second, which differs from the field order.
     */
    public DeferredRunnable(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
