/*
 * Turns a camera or gallery pick into a URI, and clips a cropped bitmap to an oval, heart or star.
 * The heart and star build a Path scaled to the bitmap and pass it to clipToPath, which returns a
 * copy of the same size that is transparent outside the path. The URI helpers share one camera
 * file in the external cache: getCaptureImageOutputUri names it, and getPickImageResultUri falls
 * back to it when the result intent carries no data.
 */
package picker

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import com.canhub.cropper.CropImage
import java.io.File
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Picking an image from the camera or the gallery, and the shape masks the cropper applies to its
 * result (transparent outside the shape).
 */
object PickImageUtils {

    /**
     * The oval is left to the cropper library's own helper.
     */
    fun getOvalBitmap(bitmap: Bitmap): Bitmap = CropImage.toOvalBitmap(bitmap)

    fun getHeartBitmap(bitmap: Bitmap): Bitmap {
        val w = bitmap.width.toFloat()
        val h = bitmap.height.toFloat()
        val path = Path()
        // Coordinates are fractions of the size. The outline runs from the top notch round the
        // left lobe to the bottom tip, then up the right lobe. A 100x100 bitmap puts the notch at
        // (50, 28), the side bulges at y 35 and the tip at (50, 95); a non-square bitmap stretches
        // the heart.
        path.moveTo(w * 0.5f, h * 0.28f)
        path.cubicTo(w * 0.5f, h * 0.05f, 0f, h * 0.05f, 0f, h * 0.35f)
        path.cubicTo(0f, h * 0.6f, w * 0.3f, h * 0.75f, w * 0.5f, h * 0.95f)
        path.cubicTo(w * 0.7f, h * 0.75f, w, h * 0.6f, w, h * 0.35f)
        path.cubicTo(w, h * 0.05f, w * 0.5f, h * 0.05f, w * 0.5f, h * 0.28f)
        path.close()
        return clipToPath(bitmap, path)
    }

    fun getStarBitmap(bitmap: Bitmap): Bitmap {
        val cx = bitmap.width / 2f
        val cy = bitmap.height / 2f
        val outer = min(cx, cy)
        // The points stay within the shorter half-side: a 200x100 bitmap gives outer 50 and inner
        // 20, centred at (100, 50).
        val inner = outer * 0.4f
        val path = Path()
        // Ten corners, alternating outer and inner radius, starting at the top point.
        for (i in 0 until 10) {
            val r = if (i % 2 == 0) outer else inner
            // Each step turns 36 degrees from straight up. In that example i 0 lands at (100, 0),
            // and i 1 sits on the inner radius 36 degrees clockwise on screen.
            val angle = Math.toRadians(-90.0 + i * 36.0)
            val x = cx + r * cos(angle).toFloat()
            val y = cy + r * sin(angle).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        return clipToPath(bitmap, path)
    }

    private fun clipToPath(bitmap: Bitmap, path: Path): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The path is filled first with the paint's default opaque colour, so it marks which
        // pixels have alpha; anti-aliasing softens its edge.
        canvas.drawPath(path, paint)
        // SRC_IN keeps the source bitmap only where that fill exists, so everything outside the
        // shape stays transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return output
    }

    /** The picked image's URI, or the camera output URI when the result came from the camera. */
    fun getPickImageResultUri(activity: Activity, data: Intent?): Uri {
        val picked = data?.data
        // A missing data URI, or an explicit capture action, is read as a camera result. Because
        // the check short-circuits, data is known to be non-null whenever its action is read.
        val isCamera = picked == null || data.action == MediaStore.ACTION_IMAGE_CAPTURE
        // Without an external cache dir, the camera branch yields Uri.EMPTY rather than null.
        return if (isCamera) getCaptureImageOutputUri(activity) ?: Uri.EMPTY else picked!!
    }

    /** True when the URI can't be read yet and the storage permission isn't granted. */
    fun isReadExternalStoragePermissionsRequired(context: Context, uri: Uri): Boolean {
        // Below Android M permissions are granted at install, so this returns false there.
        // Otherwise it is true only when the permission is missing and a trial open of the URI
        // fails.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
            !canReadUri(context, uri)
    }

    fun getCaptureImageOutputUri(context: Context): Uri? {
        // Null when external storage is unavailable. The fixed file name means each capture
        // overwrites the previous one.
        val dir = context.externalCacheDir ?: return null
        return Uri.fromFile(File(dir, "pickImageResult.jpeg"))
    }

    /** One explicit intent per app that answers the action for images. */
    fun getGalleryIntents(packageManager: PackageManager, action: String): List<Intent> {
        val intents = ArrayList<Intent>()
        // GET_CONTENT is sent with only a MIME type; any other action, such as a pick, also
        // targets the shared images collection.
        val galleryIntent = if (action == Intent.ACTION_GET_CONTENT) Intent(action)
            else Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        galleryIntent.type = "image/*"
        for (res in packageManager.queryIntentActivities(galleryIntent, 0)) {
            val intent = Intent(galleryIntent)
            // Each copy is pinned to one resolved activity by component and package, so a chooser
            // can list them separately. An empty list means no app answered.
            intent.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
            intent.setPackage(res.activityInfo.packageName)
            intents.add(intent)
        }
        return intents
    }

    fun canReadUri(context: Context, uri: Uri): Boolean {
        return try {
            // The stream is only opened and then closed by use. A null stream or any exception,
            // such as a missing grant, counts as unreadable.
            context.contentResolver.openInputStream(uri)?.use { true } ?: false
        } catch (e: Exception) {
            false
        }
    }
}
