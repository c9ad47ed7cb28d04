package app.stickers.dao;

import app.database.a0_2;
import app.database.w_2;

public final class DeleteAllStatement extends a0_2 {
    public DeleteAllStatement(w_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        // No WHERE clause, so every sticker row of every pack is removed.
        return "DELETE FROM stickers";
    }
}
