package com.applovin.exoplayer2.b;

import java.util.ArrayList;

import app.stickers.dao.Sticker;
import ivan.fernandez.tools.basededatos.AppDatabase;

/**
 * The first-run import's write: stores the rows made from the sticker files (kind 4) through the
 * DAO's insertAll, inside the transaction importStickerFiles opens around it.
 */
public final class i0_2 implements Runnable {
    public final AppDatabase database;
    public final int kind;
    public final ArrayList<Sticker> stickers;

    public i0_2(AppDatabase database, int kind, ArrayList<Sticker> stickers) {
        this.database = database;
        this.kind = kind;
        this.stickers = stickers;
    }

    @Override
    public final void run() {
        this.database.stickerDao().insertAll(this.stickers);
    }
}
