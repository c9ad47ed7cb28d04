/*
 * Declares the Room queries on the stickers table; the list queries come back ordered by pack and
 * then position. Plain inserts abort on a key clash while bulk inserts replace, and each default
 * method only forwards to one query, so the aliases give identical results.
 */
package app.stickers.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The sticker index. StickerDaoImpl runs the SQL; the default methods are the names other callers
 * use for the same queries.
 */
@Dao
public interface StickerDao {
    /**
     * Passing sid 0 lets Room generate the key; a row whose sid already exists makes the insert
     * fail.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(Sticker... entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Sticker> stickers);

    @Delete
    void delete(Sticker entity);

    @Query("SELECT * FROM stickers ORDER BY id_pack, posicion_sticker ASC")
    List<Sticker> getAll();

    @Query("SELECT * FROM stickers WHERE id_pack IN (:idPack) ORDER BY posicion_sticker ASC")
    List<Sticker> getStickersByPack(int idPack);

    /**
     * Null when no row has this id.
     */
    @Query("SELECT * FROM stickers WHERE id_sticker_unique IN (:uid)")
    Sticker getSticker(String uid);

    @Query("SELECT DISTINCT id_pack FROM stickers")
    List<Integer> getDistinctPackIds();

    /** The highest pack id, 0 when empty: packs run 1..this. */
    @Query("SELECT MAX(id_pack) FROM stickers where id_pack < 10000")
    int getMaxPackId();

    @Query("SELECT COUNT(*) FROM stickers WHERE id_pack IN (:packId)")
    int countByPack(int packId);

    @Query("SELECT COUNT(DISTINCT id_pack) FROM stickers")
    int countDistinctPacks();

    default int count(int packId) {
        return countByPack(packId);
    }

    default int countForDay(int packId) {
        return countByPack(packId);
    }

    default List<Sticker> stickersForPack(int idPack) {
        return getStickersByPack(idPack);
    }

    default int getLastPack() {
        return getMaxPackId();
    }

    default int lastDay() {
        return getMaxPackId();
    }

    /**
     * Like the other aliases of getMaxPackId, this gives the highest id, not a count: with packs 1
     * and 3 it returns 3, while countDistinctPacks returns 2.
     */
    default int getPackCount() {
        return getMaxPackId();
    }

    default int countPacks() {
        return getMaxPackId();
    }

    default Sticker findById(String uid) {
        return getSticker(uid);
    }

    default Sticker findByKey(String uid) {
        return getSticker(uid);
    }
}
