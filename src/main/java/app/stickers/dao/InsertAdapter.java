/*
 * Room insertion adapter that writes one Sticker row per bind and execute, and fails on a
 * conflicting key.
 */
package app.stickers.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertAdapter extends EntityInsertionAdapter<Sticker> {
    public InsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict throw; nullif turns a sid of 0 into NULL rather
        // than storing 0.
        return "INSERT OR ABORT INTO `stickers` (`id_pack`,`id_sticker_unique`,`posicion_sticker`,`sid`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Sticker sticker) {
        statement.bindLong(1, sticker.idPack);
        String uid = sticker.idStickerUnique;
        // A null unique id is stored as SQL NULL rather than an empty string.
        if (uid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uid);
        }
        statement.bindLong(3, sticker.posicionSticker);
        statement.bindLong(4, sticker.sid);
    }
}
