package app.stickers.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.RecyclerView;

import app.database.DispatchRunnable;
import app.share.StickerApi;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class LoadStickerImageRunnable implements Runnable {

    public final StickersAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder viewHolder;

    public LoadStickerImageRunnable(final StickersAdapter adapter, int position, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }


    @Override
    public void run() {

        try {
            // A blocking network read, so this must run off the UI thread. Bad URLs and read
            // failures end up in the IOException catch. The stream is closed after decoding.
            Bitmap bitmap;
            try (InputStream input = new URL(adapter.stickers.get(position).url).openConnection().getInputStream()) {
                bitmap = BitmapFactory.decodeStream(input);
            }

            // Data that cannot be decoded gives null, and nothing is posted.
            if (bitmap != null){
                // Scale so the longer side becomes 512 pixels
                Bitmap resized;
                if (bitmap.getHeight() >= bitmap.getWidth()) {
                    // Integer division truncates: 300x600 gives 300*512/600 = 256, so 256x512.
                    resized = StickerApi.resizeBitmap(bitmap.getWidth() * 512 / bitmap.getHeight(), 512,bitmap);
                } else {
                    resized = StickerApi.resizeBitmap(512,bitmap.getHeight() * 512 / bitmap.getWidth(),bitmap);
                }
                ((StickersAdapter.StickerViewHolder) viewHolder).bitmap = resized;

                // Posted only after the bitmap is stored, so the UI side finds it set.
                adapter.activity.runOnUiThread(new DispatchRunnable(viewHolder,3 ));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
