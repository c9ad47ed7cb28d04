package app.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * The preview dialog's image: downloads and decodes the sticker off the UI thread, then shows it
 * in the dialog on the UI thread. A failed download leaves the preview empty.
 */
public final class PreviewDownloadTask implements Runnable {
    public final String url;
    public final StickerDialog dialog;
    public final Activity activity;
    public final int mode;

    public PreviewDownloadTask(String url, StickerDialog dialog, Activity activity, int mode) {
        this.url = url;
        this.dialog = dialog;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        try (InputStream input = new URL(url).openConnection().getInputStream()) {
            final Bitmap bitmap = BitmapFactory.decodeStream(input);
            if (bitmap != null) {
                activity.runOnUiThread(() -> dialog.imageView.setImageBitmap(bitmap));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
