/*
 * Room delete adapter that removes the stickers row whose sid matches the entity's sid.
 */
package app.stickers.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAdapter extends EntityDeletionOrUpdateAdapter<Sticker> {
    public DeleteAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `stickers` WHERE `sid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Sticker entity) {
        // Only sid is bound, so the entity's other fields have no effect on which row is deleted.
        statement.bindLong(1, entity.sid);
    }
}
