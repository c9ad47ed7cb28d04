/*
 * Wires Room's open helper for a single table. On creation it builds the stickers table and stores
 * the identity hash in room_master_table, which RoomOpenHelper compares on later opens to detect a
 * schema change. On open it validates the live table against the columns listed in
 * onValidateSchema. The DAO is created lazily, once per database instance, and clearAllTables
 * empties the table, then checkpoints and vacuums.
 */
package ivan.fernandez.tools.basededatos

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.stickers.dao.StickerDao
import app.stickers.dao.StickerDaoImpl

/**
 * The implementation Room's builder loads by name (AppDatabase + "_Impl"): schema version 1 with
 * the one table of app.stickers.dao.Sticker, and StickerDaoImpl as its DAO.
 */
class AppDatabase_Impl : AppDatabase() {
    /**
     * Volatile so the lock-free read in stickerDao sees an instance fully published by another
     * thread.
     */
    @Volatile
    private var dao: StickerDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 1. Any change to the table has to be made together in this version,
        // CREATE_STICKERS, onValidateSchema and IDENTITY_HASH.
        val openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_STICKERS)
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The fixed row 42 holds the hash; INSERT OR REPLACE keeps it to a single row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `stickers`")
                // Registered callbacks learn of the destructive migration only after the table has
                // been dropped.
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // mDatabase is set before the invalidation tracker starts, since the tracker works
                // on this connection.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // FTS sync triggers are removed before migrating; this schema has no FTS tables.
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // The expected columns mirror CREATE_STICKERS. The arguments are name, type, NOT NULL
            // and primary-key position, so sid is the only key column. A mismatch returns a failed
            // result carrying both descriptions, and Room refuses to open the database.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val columns = HashMap<String, TableInfo.Column>(4)
                columns["id_pack"] = TableInfo.Column("id_pack", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["id_sticker_unique"] = TableInfo.Column("id_sticker_unique", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["posicion_sticker"] = TableInfo.Column("posicion_sticker", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["sid"] = TableInfo.Column("sid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                // The two empty sets mean the table is expected to have no foreign keys and no
                // indices.
                val expected = TableInfo("stickers", columns, HashSet(), HashSet())
                val found = TableInfo.read(db, "stickers")
                if (expected != found) {
                    return RoomOpenHelper.ValidationResult(false, "stickers(app.stickers.dao.Sticker).\n Expected:\n$expected\n Found:\n$found")
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        // The file name comes from the builder's configuration; a null name gives an in-memory
        // database.
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Only stickers is observed, with no shadow tables and no views.
        return InvalidationTracker(this, HashMap(0), HashMap(0), "stickers")
    }

    override fun clearAllTables() {
        // This throws on the main thread unless the builder allowed main-thread queries.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            // DELETE keeps the table, and SQLite keeps the AUTOINCREMENT counter in
            // sqlite_sequence, so new sid values continue past the old ones.
            db.execSQL("DELETE FROM `stickers`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun stickerDao(): StickerDao {
        // The fast path without the lock, used once the DAO exists.
        dao?.let { return it }
        synchronized(this) {
            // Checked again under the lock, so two threads racing here still produce only one
            // StickerDaoImpl.
            return dao ?: StickerDaoImpl(this).also { dao = it }
        }
    }

    private companion object {
        /**
         * The table has to match the expected columns in onValidateSchema exactly, or validation
         * fails.
         */
        const val CREATE_STICKERS =
            "CREATE TABLE IF NOT EXISTS `stickers` (`id_pack` INTEGER NOT NULL, `id_sticker_unique` TEXT, `posicion_sticker` INTEGER NOT NULL, `sid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        /**
         * Passed as both the identity hash and the legacy hash; it must change whenever the schema
         * changes.
         */
        const val IDENTITY_HASH = "d96f0715716dcc21e25d99c0a35ffe73"
    }
}
