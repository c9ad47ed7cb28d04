/*
 * Runnable that passes the pack's URL from getTelegramUrl to StickerApi.addSticker, on whatever
 * thread runs it.
 */
package app.stickers.ui2;

import app.share.StickerApi;
import model.StickerPack;

public class PackInstallRunnable implements Runnable {
    public final int mode;
    public final StickerPack pack;
    public PackInstallRunnable(StickerPack stickerpack, int mode) {
        this.pack = stickerpack;
        this.mode = mode;
    }
    @Override
    public void run() {
        StickerApi.addSticker(this.pack.getTelegramUrl());
    }
}
