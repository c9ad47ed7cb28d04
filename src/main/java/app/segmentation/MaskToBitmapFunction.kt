package app.segmentation

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import app.clicks.ClearAndDrawBitmap
import mc.a_2

/**
 * Cuts the foreground of the owner's bitmap out along a segmentation mask and hands the result
 * to the callback.
 */
class MaskToBitmapFunction(
  val owner: ImageSegmenter,
  callback: ClearAndDrawBitmap
) : (a_2) -> Unit {
  val callback: (Bitmap) -> Unit

  init {
    this.callback = callback
  }

  override fun invoke(maskImage: a_2) {
    val width = maskImage.b
    val height = maskImage.c
    val colors = IntArray(width * height)

    val mask = maskImage.a
    // Each relative getFloat advances the mask buffer, so floats fill colors in row-major order,
    // as createBitmap expects.
    for (j in colors.indices) {
      val alpha = 255
      val backgroundProbability = 1 - mask.getFloat()
      // Foreground confidence above 0.1 gives opaque white. For example, 0.25 gives a background
      // of 0.75, which is white. Other pixels stay 0, which is fully transparent.
      if (backgroundProbability < 0.9) {
        colors[j] = Color.argb(alpha, 255, 255, 255)
      }
    }

    val fgBitmap = Bitmap.createBitmap(colors, maskImage.b, height, Bitmap.Config.ARGB_8888)
    val originalBitmap: Bitmap = owner.bitmap

    // Scale the mask bitmap to the size of the original bitmap
    val targetWidth = originalBitmap.width
    val targetHeight = originalBitmap.height
    val maskWidth = fgBitmap.width
    val maskHeight = fgBitmap.height
    val matrix = Matrix()
    // For example, a 256x256 mask over a 1024x768 image scales by 4 horizontally and 3 vertically.
    matrix.postScale(targetWidth.toFloat() / maskWidth, targetHeight.toFloat() / maskHeight)
    // filter is false, so scaled pixels stay exactly white or transparent and the equality test
    // below holds. A mask already of the image's size comes back as fgBitmap itself (immutable,
    // recycled below), so the pixels are written into a mutable copy.
    val segmentedBitmap: Bitmap? =
      Bitmap.createBitmap(fgBitmap, 0, 0, maskWidth, maskHeight, matrix, false).copy(Bitmap.Config.ARGB_8888, true)
    fgBitmap.recycle()

    if (segmentedBitmap != null) {
      val w: Int = originalBitmap.width
      for (x in 0 until w) {
        val h: Int = originalBitmap.height
        for (y in 0 until h) {
          if (segmentedBitmap.getPixel(x, y) == Color.rgb(255, 255, 255)) {
            segmentedBitmap.setPixel(x, y, originalBitmap.getPixel(x, y))
          }
        }
      }

      callback.invoke(segmentedBitmap)
    }

    fgBitmap.recycle()
  }
}
