/*
 * Implements StickerDao over a Room database. Writes go through adapters created once in the
 * constructor; each call acquires a pooled statement, binds every entity into it and executes.
 * Reads build a RoomSQLiteQuery, run it with DBUtil.query and map rows to Sticker objects, looking
 * up column indexes by name once and setting sid after construction. Every method first calls
 * assertNotSuspendingTransaction, and each acquired statement or query is released in a finally
 * block so it returns to the pool even when execution throws.
 */
package app.stickers.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Every write runs between db.beginTransaction() and db.endTransaction(). db.setTransactionSuccessful()
 * is reached only when all statements in the call finished without throwing, while
 * db.endTransaction() always runs.
 */
public final class StickerDaoImpl implements StickerDao {
    /**
     * Shared by all adapters and queries, so they all act on one database.
     */
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;
    public final UpsertAdapter upsertAdapter;
    public final DeleteAdapter deleteAdapter;

    public StickerDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new InsertAdapter(db);
        this.upsertAdapter = new UpsertAdapter(db);
        this.deleteAdapter = new DeleteAdapter(db);
        new DeleteAllStatement(db);
    }

    @Override
    public final void insert(Sticker... entity) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // One compiled statement is reused for all elements, rebound before each execution.
            SupportSQLiteStatement acquire = insertAdapter.acquire();
            try {
                // An exception on any element skips db.setTransactionSuccessful(). An empty array
                // executes nothing and still reaches db.setTransactionSuccessful().
                for (Sticker element : entity) {
                    insertAdapter.bind(acquire, element);
                    acquire.executeInsert();
                }
            } finally {
                insertAdapter.release(acquire);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void insertAll(List<Sticker> stickers) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            SupportSQLiteStatement acquire = upsertAdapter.acquire();
            try {
                for (Sticker sticker : stickers) {
                    upsertAdapter.bind(acquire, sticker);
                    acquire.executeInsert();
                }
            } finally {
                upsertAdapter.release(acquire);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void delete(Sticker entity) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            SupportSQLiteStatement acquire = deleteAdapter.acquire();
            try {
                deleteAdapter.bind(acquire, entity);
                acquire.executeUpdateDelete();
            } finally {
                deleteAdapter.release(acquire);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final ArrayList<Sticker> getAll() {
        // Sorted by pack, then by position within a pack: rows (pack 2, pos 1), (1, 3), (1, 0)
        // come back as (1, 0), (1, 3), (2, 1).
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM stickers ORDER BY id_pack, posicion_sticker ASC", 0);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, acquire, false, null);
        try {
            int idPackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_pack");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_sticker_unique");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "posicion_sticker");
            int sidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sid");
            // Presized to the row count so adding rows does not grow the list.
            ArrayList<Sticker> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL unique id column becomes a null uid instead of a string.
                Sticker sticker = new Sticker(cursor.getInt(idPackIndex), cursor.getInt(positionIndex), cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex));
                sticker.sid = cursor.getInt(sidIndex);
                arrayList.add(sticker);
            }
            return arrayList;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public final ArrayList<Sticker> getStickersByPack(int idPack) {
        // IN with one bound value acts as equality; an unknown pack gives an empty list, not null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM stickers WHERE id_pack IN (?) ORDER BY posicion_sticker ASC", 1);
        acquire.bindLong(1, idPack);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, acquire, false, null);
        try {
            int idPackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_pack");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_sticker_unique");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "posicion_sticker");
            int sidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sid");
            ArrayList<Sticker> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Sticker sticker = new Sticker(cursor.getInt(idPackIndex), cursor.getInt(positionIndex), cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex));
                sticker.sid = cursor.getInt(sidIndex);
                arrayList.add(sticker);
            }
            return arrayList;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public final Sticker getSticker(String uid) {
        // A null uid binds NULL, and IN (NULL) matches no row in SQL, so the method then returns
        // null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM stickers WHERE id_sticker_unique IN (?)", 1);
        if (uid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, uid);
        }
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Sticker sticker = null;
        Cursor cursor = DBUtil.query(db, acquire, false, null);
        try {
            int idPackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_pack");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_sticker_unique");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "posicion_sticker");
            int sidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sid");
            // Only the first matching row is read; if none matches the method returns null.
            if (cursor.moveToFirst()) {
                sticker = new Sticker(cursor.getInt(idPackIndex), cursor.getInt(positionIndex), cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex));
                sticker.sid = cursor.getInt(sidIndex);
            }
            return sticker;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public final ArrayList<Integer> getDistinctPackIds() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT DISTINCT id_pack FROM stickers", 0);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, acquire, false, null);
        try {
            ArrayList<Integer> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL id_pack becomes a null element; with no ORDER BY the result order is
                // whatever SQLite returns.
                arrayList.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
            }
            return arrayList;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public final int getMaxPackId() {
        // Ignores ids of 10000 and above: ids 3, 7 and 10002 give 7. With no qualifying rows MAX
        // still returns one NULL row, which Android's SQLite cursor reads as 0.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT MAX(id_pack) FROM stickers where id_pack < 10000", 0);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        int i = 0;
        Cursor cursor = DBUtil.query(db, acquire, false, null);
        try {
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public final int countByPack(int packId) {
        // COUNT always yields one row, so an unknown pack returns 0.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM stickers WHERE id_pack IN (?)", 1);
        acquire.bindLong(1, packId);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        int i = 0;
        Cursor cursor = DBUtil.query(db, acquire, false, null);
        try {
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public final int countDistinctPacks() {
        // COUNT(DISTINCT) skips NULL ids while getDistinctPackIds includes a null entry, so the
        // two can differ by one.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(DISTINCT id_pack) FROM stickers", 0);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        int i = 0;
        Cursor cursor = DBUtil.query(db, acquire, false, null);
        try {
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            cursor.close();
            acquire.release();
        }
    }
}
