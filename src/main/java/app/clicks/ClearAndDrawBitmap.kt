/*
 * Bitmap callback for the eraser screen: wipes the erase canvas to transparent, draws the given
 * bitmap at its top-left corner, redraws the image view and hides the progress layout.
 */
package app.clicks

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import ivan.fernandez.imageneraser.ImageEraserActivity

class ClearAndDrawBitmap(private val activity: ImageEraserActivity):(Bitmap?)->Unit {

    override fun invoke(bitmap: Bitmap?) {
        activity.eraseCanvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // Clearing first keeps old strokes from showing through transparent parts of the new
        // bitmap; a null bitmap or canvas throws here.
        activity.eraseCanvas!!.drawBitmap(bitmap!!, 0f, 0f, null)
        activity.touchImageView.invalidate()
        activity.progressLayout.visibility = View.GONE
    }
}
