/*
 * Waits on the running thread until a frame layout has a nonzero height, checking every 100 ms. It
 * then posts a runnable to the activity's UI thread with that view and the recycler view. A null
 * view posts nothing. The wait blocks the thread for as long as it lasts, so it belongs off the UI
 * thread.
 */
package app.database;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import layout.ViewSizeRunnable;

import sticker.wastickerspps.animated.vistalistastickers.ListaPacksVistaActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewWaitRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public ViewWaitRunnable(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every mode takes this same path.
        switch (mode) {
            default:
                View view = (FrameLayout) first;
                ListaPacksVistaActivity listaPacksVistaActivity = (ListaPacksVistaActivity) second;
                // The recycler view is not read here; it is only passed on to the posted runnable.
                RecyclerView recyclerView = (RecyclerView) third;
                Intrinsics.checkNotNullParameter(listaPacksVistaActivity, "this$0");
                if (view != null) {
                    // Wait until the view has been laid out.
                    while (view.getHeight() == 0) {
                        // An interrupt ends the loop and nothing is posted. A view that never
                        // gets a height keeps this thread polling until then.
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // The posted runnable runs only after a nonzero height has been seen, so it
                    // gets a view that has been laid out.
                    listaPacksVistaActivity.runOnUiThread(new ViewSizeRunnable(view, recyclerView, 1));
                    return;
                }
                return;
        }
    }
}
