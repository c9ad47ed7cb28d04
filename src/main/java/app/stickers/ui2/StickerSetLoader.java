/*
 * Fetches one sticker set named after the variant number, then starts a separate thread for each
 * sticker, each running a BitmapDownloadTask that is handed the same result list.
 */
package app.stickers.ui2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.share.BitmapDownloadTask;
import app.share.StickerApi;

public class StickerSetLoader implements Runnable {
    public final int variant;
    public StickerSetLoader(int variant) {
        this.variant = variant;
    }
    @Override
    public void run() {
        int setNumber = variant;
        ArrayList data = new ArrayList();
        try {
            // For variant 3 the requested set name is masks3; an empty JSON object is posted as
            // the body.
            String url = StickerApi.telegramBase + "/botYOUR_BOT_TOKEN/getStickerSet?name=masks" + setNumber;
            String response = StickerApi.post(url, new JSONObject());
            JSONObject jsonb = new JSONObject(response);
            // Only a response whose ok flag is true is read further; otherwise no thread starts.
            if (jsonb.getBoolean("ok")) {
                jsonb = jsonb.getJSONObject("result");
                JSONArray jsonArray = jsonb.getJSONArray("stickers");
                Integer index = jsonArray.length();
                for (int i = 0; i < index; ++i) {
                    // run returns once all threads are started, not when they finish.
                    Thread thread = new Thread(new BitmapDownloadTask(jsonArray, i, data, variant));
                    thread.start();

                }
            }
        } catch (Exception e) {
            // failures are ignored
        }
    }
}
