/*
 * Holds the app's Room database as one lazily built instance and loads sticker files from disk
 * into it. getInstance builds the database once under a lock and attaches OpenCallback, which Room
 * runs when the file is first created. importStickerFiles sorts the files in the stickers folder
 * by age, numbers them into packs and inserts them in one transaction. databaseExists tells
 * observers whether a database file was already present when the instance was built.
 */
package ivan.fernandez.tools.basededatos

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import androidx.room.RoomDatabase

import app.stickers.dao.AppExecutors
import app.stickers.dao.Sticker
import app.stickers.dao.StickerDao

import app.share.StickerUtils

import java.io.File

abstract class AppDatabase : RoomDatabase() {

    @JvmField
    val databaseExists = MutableLiveData<Boolean>()

    object DatabaseFactory {
        @JvmStatic
        fun getInstance(context: Context?, executors: AppExecutors): AppDatabase? {
            // This is double-checked locking on the volatile instance. With a null context and no
            // instance yet, getInstance returns null.
            if (instance == null) {
                synchronized(AppDatabase::class.java) {
                    if (instance == null && context != null) {
                        val appContext = context.applicationContext
                        val builder = Room.databaseBuilder(
                            appContext, AppDatabase::class.java,
                            "stickers_telegram_db"
                        ).enableMultiInstanceInvalidation()
                        builder.addCallback(OpenCallback(appContext, executors))
                        // A schema change wipes the stored data instead of migrating it.
                        builder.fallbackToDestructiveMigration()
                        val database = builder.build()
                        instance = database
                        // Room opens the file lazily, so this is true only when a file from an
                        // earlier run is already on disk. postValue delivers the value
                        // asynchronously on the main thread.
                        if (context.applicationContext.getDatabasePath("stickers_telegram_db")
                                .exists()
                        ) {
                            database.databaseExists.postValue(true)
                        }
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun importStickerFiles(appContext: Context, db: AppDatabase) {
            val stickerFiles =
                ArrayList<File?>()
            // listFiles() is asserted non-null, so a missing stickers folder throws. Subfolders
            // are skipped.
            for (file in StickerUtils.getStickersDir(appContext).listFiles()!!) {
                if (!file.isDirectory) stickerFiles.add(file)
            }
            // Oldest files first.
            for (i in 0 until stickerFiles.size - 1) {
                for (j in i + 1 until stickerFiles.size) {
                    val date = stickerFiles[i]!!.lastModified()
                    val dateSig = stickerFiles[j]!!.lastModified()
                    if (date > dateSig) {
                        val temp = stickerFiles[i]
                        stickerFiles[i] = stickerFiles[j]
                        stickerFiles[j] = temp
                    }
                }
            }
            // The files are split into packs of 29 stickers.
            val stickers =
                ArrayList<Sticker>()
            for (i in stickerFiles.indices) {
                // For example, file 0 goes to pack 1 position 0, file 28 to pack 1 position 28,
                // and file 29 to pack 2 position 0.
                val pageNum = i / 29 + 1
                stickers.add(
                    Sticker(pageNum, i - (pageNum - 1) * 29, stickerFiles[i]!!.name)
                )
            }
            if (stickers.size > 0) {
                val runnable = InsertStickersRunnable(db, 4, stickers)
                // Runs inside a database transaction.
                db.beginTransaction()
                try {
                    // A new database is filled both by OpenCallback and by Splash's first-run
                    // import: only an empty index takes the files, so each is stored once.
                    if (db.stickerDao().countDistinctPacks() == 0) runnable.run()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        }
    }

    abstract fun stickerDao(): StickerDao

    companion object {
        @JvmField
        @Volatile
        var instance: AppDatabase? = null
    }
}
