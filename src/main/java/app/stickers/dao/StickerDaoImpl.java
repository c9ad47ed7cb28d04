package app.stickers.dao;

import android.database.Cursor;

import f8.b_2;

import app.database.w_2;
import app.database.y_2;

import java.util.ArrayList;
import java.util.List;

import k1.f;

import app.util.n_2;

/**
 * Every write runs between db.c() and db.f(). db.p() is reached only when all statements in the
 * call finished without throwing, while db.f() always runs.
 */
public final class StickerDaoImpl implements StickerDao {
    public final w_2 database;
    public final InsertAdapter insertAdapter;
    public final UpsertAdapter upsertAdapter;
    public final DeleteAdapter deleteAdapter;

    public StickerDaoImpl(w_2 db) {
        this.database = db;
        this.insertAdapter = new InsertAdapter(db);
        this.upsertAdapter = new UpsertAdapter(db);
        this.deleteAdapter = new DeleteAdapter(db);
        new DeleteAllStatement(db);
    }

    @Override
    public final void insert(Sticker... entity) {
        w_2 db = this.database;
        db.b();
        db.c();
        try {
            InsertAdapter insertAdapter = this.insertAdapter;
            // One statement is reused for every element and handed back in finally, even when a
            // bind or execution throws.
            f acquire = insertAdapter.a();
            try {
                // An exception on any element skips db.p(). An empty array executes nothing and
                // still reaches db.p().
                for (Sticker element : entity) {
                    insertAdapter.e(acquire, element);
                    acquire.c0();
                }
            } finally {
                insertAdapter.d(acquire);
            }
            db.p();
        } finally {
            db.f();
        }
    }

    @Override
    public final void insertAll(List<Sticker> stickers) {
        w_2 db = this.database;
        db.b();
        db.c();
        try {
            UpsertAdapter upsertAdapter = this.upsertAdapter;
            f acquire = upsertAdapter.a();
            try {
                // Upsert semantics come from UpsertAdapter's OR REPLACE, so a conflicting row is
                // replaced rather than failing the batch.
                for (Sticker sticker : stickers) {
                    upsertAdapter.e(acquire, sticker);
                    acquire.c0();
                }
            } finally {
                upsertAdapter.d(acquire);
            }
            db.p();
        } finally {
            db.f();
        }
    }

    @Override
    public final void delete(Sticker entity) {
        w_2 db = this.database;
        db.b();
        db.c();
        try {
            DeleteAdapter deleteAdapter = this.deleteAdapter;
            f acquire = deleteAdapter.a();
            try {
                // Only sid is bound, so a match depends on that value alone; the other fields are
                // ignored.
                deleteAdapter.e(acquire, entity);
                acquire.o();
            } finally {
                deleteAdapter.d(acquire);
            }
            db.p();
        } finally {
            db.f();
        }
    }

    @Override
    public final ArrayList<Sticker> getAll() {
        // Rows are grouped by pack, then ordered by position within each pack. ASC applies only to
        // posicion_sticker, but ascending is the default anyway.
        y_2 acquire = y_2.g(0, "SELECT * FROM stickers ORDER BY id_pack, posicion_sticker ASC");
        w_2 db = this.database;
        db.b();
        Cursor cursor = n_2.j(db, acquire);
        try {
            int idPackIndex = b_2.w(cursor, "id_pack");
            int uidIndex = b_2.w(cursor, "id_sticker_unique");
            int positionIndex = b_2.w(cursor, "posicion_sticker");
            int sidIndex = b_2.w(cursor, "sid");
            ArrayList<Sticker> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Sticker sticker = new Sticker(cursor.getInt(idPackIndex), cursor.getInt(positionIndex), cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex));
                sticker.sid = cursor.getInt(sidIndex);
                arrayList.add(sticker);
            }
            return arrayList;
        } finally {
            cursor.close();
            acquire.l();
        }
    }

    @Override
    public final ArrayList<Sticker> getStickersByPack(int idPack) {
        y_2 acquire = y_2.g(1, "SELECT * FROM stickers WHERE id_pack IN (?) ORDER BY posicion_sticker ASC");
        acquire.z(1, idPack);
        w_2 db = this.database;
        db.b();
        Cursor cursor = n_2.j(db, acquire);
        try {
            int idPackIndex = b_2.w(cursor, "id_pack");
            int uidIndex = b_2.w(cursor, "id_sticker_unique");
            int positionIndex = b_2.w(cursor, "posicion_sticker");
            int sidIndex = b_2.w(cursor, "sid");
            ArrayList<Sticker> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Sticker sticker = new Sticker(cursor.getInt(idPackIndex), cursor.getInt(positionIndex), cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex));
                sticker.sid = cursor.getInt(sidIndex);
                arrayList.add(sticker);
            }
            return arrayList;
        } finally {
            cursor.close();
            acquire.l();
        }
    }

    @Override
    public final Sticker getSticker(String uid) {
        y_2 acquire = y_2.g(1, "SELECT * FROM stickers WHERE id_sticker_unique IN (?)");
        // A null uid binds NULL. In SQL, IN (NULL) matches no row, so the result is then always
        // null.
        if (uid == null) {
            acquire.O(1);
        } else {
            acquire.n(1, uid);
        }
        w_2 db = this.database;
        db.b();
        Sticker sticker = null;
        Cursor cursor = n_2.j(db, acquire);
        try {
            int idPackIndex = b_2.w(cursor, "id_pack");
            int uidIndex = b_2.w(cursor, "id_sticker_unique");
            int positionIndex = b_2.w(cursor, "posicion_sticker");
            int sidIndex = b_2.w(cursor, "sid");
            // Only the first matching row is read, and null is returned when nothing matches.
            if (cursor.moveToFirst()) {
                sticker = new Sticker(cursor.getInt(idPackIndex), cursor.getInt(positionIndex), cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex));
                sticker.sid = cursor.getInt(sidIndex);
            }
            return sticker;
        } finally {
            cursor.close();
            acquire.l();
        }
    }

    @Override
    public final ArrayList<Integer> getDistinctPackIds() {
        y_2 acquire = y_2.g(0, "SELECT DISTINCT id_pack FROM stickers");
        w_2 db = this.database;
        db.b();
        Cursor cursor = n_2.j(db, acquire);
        try {
            ArrayList<Integer> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A row with a NULL id_pack becomes a null element, so callers must not unbox
                // blindly.
                arrayList.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
            }
            return arrayList;
        } finally {
            cursor.close();
            acquire.l();
        }
    }

    @Override
    public final int getMaxPackId() {
        // Ids of 10000 and above are left out. With no qualifying row, MAX yields NULL rather than
        // no row.
        y_2 acquire = y_2.g(0, "SELECT MAX(id_pack) FROM stickers where id_pack < 10000");
        w_2 db = this.database;
        db.b();
        int i = 0;
        Cursor cursor = n_2.j(db, acquire);
        try {
            // 0 is kept only if the cursor has no row.
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            cursor.close();
            acquire.l();
        }
    }

    @Override
    public final int countByPack(int packId) {
        y_2 acquire = y_2.g(1, "SELECT COUNT(*) FROM stickers WHERE id_pack IN (?)");
        acquire.z(1, packId);
        w_2 db = this.database;
        db.b();
        int i = 0;
        Cursor cursor = n_2.j(db, acquire);
        try {
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            cursor.close();
            acquire.l();
        }
    }

    @Override
    public final int countDistinctPacks() {
        y_2 acquire = y_2.g(0, "SELECT COUNT(DISTINCT id_pack) FROM stickers");
        w_2 db = this.database;
        db.b();
        int i = 0;
        Cursor cursor = n_2.j(db, acquire);
        try {
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            cursor.close();
            acquire.l();
        }
    }
}
