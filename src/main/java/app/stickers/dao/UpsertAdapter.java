/*
 * Room insertion adapter that writes Sticker rows and replaces any existing row they conflict
 * with.
 */
package app.stickers.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpsertAdapter extends EntityInsertionAdapter<Sticker> {
    public UpsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // On a unique or primary key conflict the old row is removed and the new one inserted; a
        // sid of 0 is stored as NULL.
        return "INSERT OR REPLACE INTO `stickers` (`id_pack`,`id_sticker_unique`,`posicion_sticker`,`sid`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Sticker sticker) {
        statement.bindLong(1, sticker.idPack);
        String uid = sticker.idStickerUnique;
        // A null unique id binds as SQL NULL.
        if (uid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uid);
        }
        statement.bindLong(3, sticker.posicionSticker);
        statement.bindLong(4, sticker.sid);
    }
}
