/*
 * Helpers around saved stickers, which are files named by sticker id in filesDir/stickers; a
 * file's presence is what marks a sticker as saved. The like button saves through
 * LikedStickerCoroutine and, on unlike, opens a delete confirmation StickerDialog, with
 * isDownloading and currentDialog as state shared between calls. It also starts StickerFetcher
 * threads, asks WhatsApp to enable a pack, and keeps one bitmap in cacheDir under auxBitmap.
 */
package app.share

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.Toast

import app.editor.listeners.EraserClickListener
import model.ImageData
import app.stickers.dao.Sticker

import com.like.LikeButton
import com.like.OnLikeListener

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import sticker.wastickerapps.animated.R

object StickerUtils {
    /**
     * While true, unLiked keeps the button liked and opens no further dialog; it is set when the
     * delete dialog opens.
     */
    var isDownloading = false
    var currentDialog: Dialog? = null
    val stickerCache = HashMap<Int, List<Bitmap>>()

    /**
     * The Sticker row travels to StickerFetcher, which uses its idPack to enable the pack.
     */
    fun startFetch(activity: Activity, callback: Sticker?, sticker: ImageData?) {
        val thread = Thread(StickerFetcher(activity, callback, sticker))
        thread.start()
    }

    /**
     * The result comes back to context's onActivityResult with request code 300, a code of its own
     * (MainActivity reads 200 as a picked image). If no app handles the action, a toast shows
     * instead of a crash. Callers may be on a background thread, so the body runs on the UI thread
     * (the toast needs a looper).
     */
    fun enableStickerPack(context: Activity, id: String?, name: String?) = context.runOnUiThread {
        val intent = Intent()
        intent.action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
        intent.putExtra("sticker_pack_id", id)
        intent.putExtra("sticker_pack_authority", "sticker.wastickerapps.animated.stickercontentprovider")
        intent.putExtra("sticker_pack_name", name)
        try {
            context.startActivityForResult(intent, 300)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "ERROR", Toast.LENGTH_LONG).show()
        }
    }

    @SuppressLint("ResourceAsColor")
    fun setupLikeButton(likeButton: LikeButton, activity: Activity, sticker: ImageData) {

        // Verifica si el sticker está guardado localmente
        val stickerFile = getStickerFile(activity, "${sticker.idsticker}")
        // Saved state comes from the file, not the database row.
        val stickerSaved = stickerFile != null // true si el sticker está guardado localmente

        // Establecer el estado inicial del botón dependiendo del estado de guardado
        if (stickerSaved) {
            likeButton.isLiked = true
            likeButton.setBackgroundColor(android.R.color.transparent)
        } else {
            likeButton.isLiked = false
            likeButton.background = activity.resources.getDrawable(R.drawable.circulo) // Fondo por defecto cuando no está dado like
        }

        likeButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(button: LikeButton) {
                likeButton.setBackgroundResource(android.R.color.transparent)
                // The save runs on an IO coroutine; the button has already turned liked.
                LikedStickerCoroutine.launch(activity, sticker)
            }

            override fun unLiked(button: LikeButton) {
                val fileAux = getStickerFile(activity, "${sticker.idsticker}")
                // A missing file or a delete already pending puts the button back to liked, so an
                // unsaved sticker cannot be unliked here.
                if (fileAux == null || isDownloading) {
                    likeButton.isLiked = true
                    likeButton.setBackgroundResource(android.R.color.transparent)
                    return
                }
                isDownloading = true
                likeButton.setBackgroundResource(R.color.colorPrimary)

                val absolutePath = getStickerFile(activity, "${sticker.idsticker}")?.absolutePath
                val listener = EraserClickListener(activity, 1, sticker)
                currentDialog = StickerDialog(activity, activity.getString(R.string.delete_sticker), "OK", absolutePath, listener, false)
                // setCanceledOnTouchOutside(true) also makes the dialog cancelable again, undoing
                // the false set by the constructor, so an outside tap or back fires the cancel
                // listener.
                currentDialog?.setCanceledOnTouchOutside(true)
                currentDialog?.setOnCancelListener(CancelLikeListener(likeButton))
                currentDialog?.show()
            }
        })
    }

    /**
     * Returns null when no file for the id exists; the directory is created as a side effect.
     */
    fun getStickerFile(context: Context?, id: String): File? {
        val file = File(getStickersDir(context), id)
        if (!file.exists()) return null
        return file
    }

    fun getStickersDir(context: Context?): File {
        // A null context throws here.
        val stickersDir = File(context!!.filesDir, "stickers")
        if (!stickersDir.exists()) {
            stickersDir.mkdirs()
        }
        return stickersDir
    }

    @JvmStatic
    fun loadAuxBitmap(context: Context): Bitmap {
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(File(context.cacheDir, "auxBitmap"))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return BitmapFactory.decodeResource(context.resources,
                android.R.drawable.stat_notify_error)
        }
        return fis.use { BitmapFactory.decodeStream(it) }
    }

    @JvmStatic
    fun saveAuxBitmap(context: Context, bitmap: Bitmap) {
        try {
            val fos = FileOutputStream(File(context.cacheDir, "auxBitmap"))
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
