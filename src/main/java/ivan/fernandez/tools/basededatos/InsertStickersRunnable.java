package ivan.fernandez.tools.basededatos;

import java.util.ArrayList;

import app.stickers.dao.Sticker;

/**
 * The first-run import's write: stores the rows made from the sticker files (kind 4) through the
 * DAO's insertAll, inside the transaction importStickerFiles opens around it.
 */
public final class InsertStickersRunnable implements Runnable {
    public final AppDatabase database;
    public final int kind;
    public final ArrayList<Sticker> stickers;

    public InsertStickersRunnable(AppDatabase database, int kind, ArrayList<Sticker> stickers) {
        this.database = database;
        this.kind = kind;
        this.stickers = stickers;
    }

    @Override
    public final void run() {
        this.database.stickerDao().insertAll(this.stickers);
    }
}
