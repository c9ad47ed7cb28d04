/*
 * Runnable that polls until a FrameLayout has a nonzero height. It then posts a DeferredRunnable
 * with the relative layout, kind 1 and the frame layout to the list view's UI thread.
 */
package app.stickers.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.stickers.dao.DeferredRunnable;

import sticker.wastickerspps.animated.vistalistastickers.ListStickersView;

public final class WaitForLayoutRunnable implements Runnable {

    public final FrameLayout frameLayout;
    public final ListStickersView listView;
    public final RelativeLayout relativeLayout;

    public WaitForLayoutRunnable(FrameLayout frameLayout, ListStickersView listView, RelativeLayout relativeLayout) {
        this.frameLayout = frameLayout;
        this.listView = listView;
        this.relativeLayout = relativeLayout;
    }

    @Override
    public void run() {
        //Wait for layout to resize
        while (frameLayout.getHeight() == 0) {
            try {
                // Polls every 100 ms. Run on the UI thread, it would block the layout it waits
                // for, so it needs a background thread.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt ends the wait, and nothing is posted.
                e.printStackTrace();
                return;
            }
        }
        // runOnUiThread moves the next step back to the UI thread once a height exists.
        listView.runOnUiThread(new DeferredRunnable(relativeLayout,1, frameLayout));
    }
}
