package app.stickers.dao;

import app.database.f;
import app.database.w_2;

public final class DeleteAdapter extends f {
    public DeleteAdapter(w_2 db) {
        super(db, 0);
    }

    @Override
    public final String c() {
        // sid is bound unchanged here, whereas the inserts store 0 as NULL.
        return "DELETE FROM `stickers` WHERE `sid` = ?";
    }

    @Override
    public final void e(k1.f statement, Object entity) {
        statement.z(1, ((Sticker) entity).sid);
    }
}
