/*
 * Prepares a bitmap for segmentation by building a SegmenterImpl from an options object and
 * wrapping the bitmap as ic.a_2, which callers read from inputImage. The constructor also measures
 * how long the wrapping took. For each event type, it then submits a throttled record of the
 * image's size and timing through an executor. All of this work runs once in init, so both fields
 * are ready when construction returns.
 */
package app.segmentation

import android.graphics.Bitmap
import android.os.SystemClock
import com.google.android.gms.internal.ads.on0
import com.google.mlkit.vision.segmentation.internal.SegmenterImpl
import gc.f
import gc.g_2
import gc.n_2
import java.util.concurrent.TimeUnit
import app.encoding.a8_2
import app.encoding.d8_2
import app.encoding.f8_2
import app.encoding.g8_2
import app.encoding.k5_2
import app.encoding.k8_2
import app.encoding.o5_2
import app.encoding.p5_2
import app.encoding.u5_2
import oc.a_2
import v2.c_2
import x7.j_2

class ImageSegmenter(bitmap: Bitmap) {

  @JvmField val segmenter: SegmenterImpl
  val bitmap: Bitmap
  @JvmField val inputImage: ic.a_2

  init {
    val builder = a_2.a_3()
    builder.a = 2
    builder.b = true
    val options = a_2(builder)
    this.segmenter = SegmenterImpl(g_2.c(), options)
    this.bitmap = bitmap

    // Timing starts before the wrap, so elapsed covers both the image construction and the logger
    // lookup.
    val startTime = SystemClock.elapsedRealtime()
    val image = ic.a_2(bitmap)
    val height = bitmap.height
    val width = bitmap.width
    val allocationByteCount = bitmap.allocationByteCount
    // The lookup is serialized on the k8_2 class object.
    val logger: f8_2 = synchronized(k8_2::class.java) {
      val flags = (1 or 2).toByte()
      if (flags.toInt() != 3) {
        val builderMissing = StringBuilder()
        if ((flags.toInt() and 1) == 0) {
          builderMissing.append(" enableFirelog")
        }
        if ((2 and flags.toInt()) == 0) {
          builderMissing.append(" firelogEventType")
        }
        throw IllegalStateException("Missing required properties:" + builderMissing.toString())
      }
      k8_2.h(a8_2("vision-common", true, 1))
    }
    val elapsed = SystemClock.elapsedRealtime() - startTime
    val event = u5_2.INPUT_IMAGE_CONSTRUCTION

    // The input image construction is logged at most every 30 seconds
    val now = SystemClock.elapsedRealtime()
    val lastLogged = logger.i
    if (lastLogged[event] == null || now - (lastLogged[event] as Long) > TimeUnit.SECONDS.toMillis(30L)) {
      lastLogged[event] = now
      val details = on0(1)
      details.c = k5_2.BITMAP
      details.b = o5_2.BITMAP
      // Masking with 0x7fffffff clears the sign bit, so non-negative values pass through
      // unchanged. For example, a width of 1080 stays 1080.
      details.d = allocationByteCount and 0x7fffffff
      details.f = height and 0x7fffffff
      details.e = width and 0x7fffffff
      details.a = elapsed and 0x7fffffffffffffffL
      details.g = 0 and 0x7fffffff
      val imageInfo = p5_2(details)
      val wrapper = c_2(2)
      wrapper.e = imageInfo
      val loggedEvent = g8_2(wrapper)
      val versionTask = logger.e
      // When the task has no successful result, the version falls back to j_2.c.a(logger.g).
      val version = if (versionTask.isSuccessful) versionTask.result as String else j_2.c.a(logger.g)
      val executorLock = f.b
      n_2.INSTANCE.execute(d8_2(logger, loggedEvent, version))
    }
    this.inputImage = image
  }
}
