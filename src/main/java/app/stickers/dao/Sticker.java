package app.stickers.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the sticker index: the file filesDir/stickers/<idStickerUnique> at a position of a
 * WhatsApp pack. The getters are the other names the callers read the same values under.
 */
@Entity(tableName = "stickers")
public class Sticker {
    @ColumnInfo(name = "id_pack")
    public int idPack;

    @ColumnInfo(name = "id_sticker_unique")
    public String idStickerUnique;

    @ColumnInfo(name = "posicion_sticker")
    public int posicionSticker;

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "sid")
    public int sid;

    public Sticker(int idPack, int posicionSticker, String idStickerUnique) {
        this.idPack = idPack;
        this.posicionSticker = posicionSticker;
        this.idStickerUnique = idStickerUnique;
    }

    public String getFileName() {
        return idStickerUnique;
    }

    public String getIdsticker() {
        return idStickerUnique;
    }

    public String getStickerId() {
        return idStickerUnique;
    }

    public String getKey() {
        return idStickerUnique;
    }

    public int getPack() {
        return idPack;
    }
}
