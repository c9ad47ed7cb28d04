/*
 * Keeps a single Matrix that holds a uniform scale plus a translation, and assigns it to the view
 * after each change. Setting a new image or resizing the view re-centres it and discards any
 * earlier zoom or pan. The touch handling follows an anchor point and a finger spacing. Pointer
 * down and up events reset both from the fingers that remain, so the picture does not jump when a
 * finger joins or leaves. A two-finger move scales around the fingers' midpoint, and then pans by
 * how far that midpoint moved.
 */
package ivan.fernandez.imageneraser

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.hypot

/**
 * Image view zoomed and moved by its own matrix: two fingers pinch to zoom and move together to
 * pan; one finger pans only while pan is enabled. The image starts at zoom 1, centred.
 */
class TouchImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private val zoomMatrix = Matrix()
    /**
     * A scratch buffer reused by both getters, which overwrite it on each read.
     */
    private val values = FloatArray(9)
    private var panEnabled = true
    /**
     * A value of 0 means no usable two-finger spacing yet, so the next move pans without scaling.
     */
    private var lastDistance = 0f
    /**
     * The pan anchor: the midpoint of two fingers, or the single finger's position.
     */
    private val last = PointF()

    /** Scale of the image matrix. */
    val currentZoom: Float
        get() {
            zoomMatrix.getValues(values)
            // Scale is only ever applied equally on both axes, so the X scale is the zoom.
            return values[Matrix.MSCALE_X]
        }

    /** Translation of the image matrix: the image's top-left corner in view pixels. */
    val transForm: PointF
        get() {
            zoomMatrix.getValues(values)
            return PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y])
        }

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setPan(enabled: Boolean) {
        panEnabled = enabled
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        center()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        center()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        center()
    }

    /**
     * Example: an image 540 px wide in a 1080 px view gives a translation of 270. A larger image
     * gets a negative offset and overflows the view, because it is not scaled down to fit.
     */
    private fun center() {
        val d = drawable ?: return
        zoomMatrix.reset()
        zoomMatrix.postTranslate((width - d.intrinsicWidth) / 2f, (height - d.intrinsicHeight) / 2f)
        imageMatrix = zoomMatrix
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> last.set(event.x, event.y)
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                // The gesture restarts from the fingers still down.
                val skip = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
                setLast(event, skip)
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount >= 2) {
                    val distance = distance(event)
                    val midX = (event.getX(0) + event.getX(1)) / 2f
                    val midY = (event.getY(0) + event.getY(1)) / 2f
                    // Requiring lastDistance > 0 avoids dividing by zero and skips scaling when no
                    // previous spacing is known.
                    if (lastDistance > 0f && distance > 0f) {
                        var scale = distance / lastDistance
                        val zoom = currentZoom
                        // The factor is clamped so the resulting zoom stays between MIN_ZOOM and
                        // MAX_ZOOM. Example: at zoom 6, a pinch ratio of 2 is limited to 8/6 ≈
                        // 1.33, which lands the zoom exactly at 8.
                        scale = scale.coerceIn(MIN_ZOOM / zoom, MAX_ZOOM / zoom)
                        zoomMatrix.postScale(scale, scale, midX, midY)
                    }
                    // Scaling about the midpoint keeps the image fixed under the fingers; this
                    // translation then adds the midpoint's movement as a pan.
                    zoomMatrix.postTranslate(midX - last.x, midY - last.y)
                    lastDistance = distance
                    last.set(midX, midY)
                    imageMatrix = zoomMatrix
                } else if (panEnabled) {
                    zoomMatrix.postTranslate(event.x - last.x, event.y - last.y)
                    last.set(event.x, event.y)
                    imageMatrix = zoomMatrix
                }
            }
        }
        // Returning true for every event keeps the rest of each gesture coming to this view.
        return true
    }

    private fun setLast(event: MotionEvent, skip: Int) {
        // With three or more fingers left, only the first two set the anchor and spacing.
        val points = (0 until event.pointerCount).filter { it != skip }.map { PointF(event.getX(it), event.getY(it)) }
        if (points.isEmpty()) return
        if (points.size >= 2) {
            last.set((points[0].x + points[1].x) / 2f, (points[0].y + points[1].y) / 2f)
            lastDistance = hypot(points[0].x - points[1].x, points[0].y - points[1].y)
        } else {
            last.set(points[0].x, points[0].y)
            lastDistance = 0f
        }
    }

    private fun distance(event: MotionEvent): Float =
        hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    companion object {
        // Both limits apply to currentZoom; center() always resets the zoom to 1.
        const val MIN_ZOOM = 0.5f
        const val MAX_ZOOM = 8f
    }
}
