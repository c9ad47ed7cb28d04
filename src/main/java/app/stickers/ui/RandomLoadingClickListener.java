/*
 * Click listener that shows a loading dialog and starts a DownloadAndEditRunnable for the clicked
 * position on its own thread.
 */
package app.stickers.ui;

import android.view.View;

import java.util.Random;

import app.share.StickerDialog;

public final class RandomLoadingClickListener implements View.OnClickListener {

    public final StickersAdapter adapter;
    public final int position;

    public RandomLoadingClickListener(StickersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // nextInt(10) gives 0 to 9, so the dialog loads one of loading0.json through
        // loading9.json.
        int randomLoading = new Random().nextInt(10);
        final StickerDialog mDialog = new StickerDialog(adapter.activity, null, null, "loading" + randomLoading + ".json", null, true);
        mDialog.show();
        // The work runs off the click thread and holds the dialog that was just shown.
        final Thread thread = new Thread(new DownloadAndEditRunnable(adapter, position, mDialog));
        thread.start();
    }
}
