package app.stickers.dao;

import app.database.f;
import app.database.w_2;

public final class UpsertAdapter extends f {
    public UpsertAdapter(w_2 db) {
        super(db, 1);
    }

    @Override
    public final String c() {
        // OR REPLACE deletes any row that conflicts on a constraint and then inserts. nullif
        // stores a sid of 0 as NULL.
        return "INSERT OR REPLACE INTO `stickers` (`id_pack`,`id_sticker_unique`,`posicion_sticker`,`sid`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public final void e(k1.f statement, Object entity) {
        Sticker sticker = (Sticker) entity;
        statement.z(1, sticker.idPack);
        String uid = sticker.idStickerUnique;
        if (uid == null) {
            statement.O(2);
        } else {
            statement.n(2, uid);
        }
        statement.z(3, sticker.posicionSticker);
        statement.z(4, sticker.sid);
    }
}
