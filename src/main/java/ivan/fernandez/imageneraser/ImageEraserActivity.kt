/*
 * Lets the user erase parts of a picture by drawing transparent strokes over it, then hands the
 * result back through a shared cached bitmap. onCreate loads the picture, scales it to fit and
 * builds three layers: the fitted bitmap, a mutable working copy that holds strokes no longer
 * undoable, and a display bitmap that shows the working copy plus the recorded strokes. The touch
 * listener turns finger moves into a path in bitmap coordinates, paints it straight onto the
 * display bitmap and, on release, records it in the stroke history. redrawPaths rebuilds the
 * display from the working copy and that history, so between them the two must reproduce every
 * committed erase. Two seek bars set the brush width and a vertical offset that keeps the erased
 * point above the finger.
 */
package ivan.fernandez.imageneraser

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import app.clicks.ActionClickListener
import app.clicks.EraseClickListener
import ivan.fernandez.publicidad.InterstitialAdManager.BannerAdHelper
import listeners.UndoClickListener
import app.share.CropActivity
import app.share.StickerUtils
import sticker.wastickerapps.animated.R
import sticker.wastickerspps.animated.ImageEraser.BrushImageView
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Vector

class ImageEraserActivity : CropActivity() {
    /**
     * Set once a stroke has used maxTouch move events. From then on, a second finger no longer
     * cancels the stroke, and its moves keep drawing.
     */
    var strokeLimitReached: Boolean = false
    var brushView: BrushImageView? = null
    var currentPath: Path? = null
    lateinit var touchImageView: TouchImageView
    /**
     * The bitmap shown in touchImageView, which eraseCanvas draws on. Live strokes land here
     * before they are recorded.
     */
    var eraseBitmap: Bitmap? = null
    var eraseCanvas: Canvas? = null
    /**
     * At most this many strokes stay in strokePaths. Committing another when the history is full
     * first merges the oldest stroke into workingBitmap.
     */
    val historyLimit: Int = 10
    /**
     * True once the current stroke reaches into the bitmap. Strokes that never do are not recorded
     * on release.
     */
    var inBounds: Boolean = false
    lateinit var initialBitmap: Bitmap
    /**
     * 0 means idle, 1 means drawing a one-finger stroke, and 2 means a multi-finger gesture handed
     * to touchImageView.
     */
    var mode: Int = 0
    lateinit var sbOffset: SeekBar
    var scaledBitmap: Bitmap? = null
    var screenSize: Point? = null
    lateinit var ivSelfie: ImageView
    lateinit var llTopBar: LinearLayout
    /**
     * Move events in the current stroke, counted up to maxTouch.
     */
    var touchCount: Int = 0
    lateinit var ivUndo: ImageView
    lateinit var sbWidth: SeekBar
    @JvmField val redoPaths: ArrayList<Path> = ArrayList<Path>()
    @JvmField val strokePaths: ArrayList<Path?> = ArrayList<Path?>()
    @JvmField val redoStrokeWidths: Vector<Int> = Vector<Int>()
    @JvmField val strokeWidths: Vector<Int> = Vector<Int>()
    lateinit var ivRedo: ImageView
    lateinit var progressLayout: RelativeLayout
    /**
     * Vertical distance in screen pixels between the finger and the erased point, taken from
     * sbOffset (0 to 350).
     */
    var brushOffset: Int = 0
    /**
     * Brush diameter in screen pixels. sbWidth maps progress 0–150 to widths 20–170.
     */
    var brushWidth: Float = 70.0f
    var touchX: Float = Companion.defaultIndex.toFloat()
    var touchY: Float = Companion.defaultIndex.toFloat()
    var containerHeight: Int = 0
    var screenWidth: Int = 0
    /**
     * Width of the current stroke in bitmap pixels, fixed at touch-down from brushWidth and zoom.
     */
    var strokeSize: Int = 0
    lateinit var rlImageViewContainer: RelativeLayout
    val maxTouch: Int = 20
    /**
     * Mutable base image that holds strokes merged out of the history. redrawPaths starts from it.
     */
    var workingBitmap: Bitmap? = null
    var sourceBitmap: Bitmap? = null


    /**
     * Rebuilds the display bitmap: it clears it, copies workingBitmap onto it, then replays each
     * recorded stroke with its own width. SRC mode with a transparent colour writes transparent
     * pixels instead of blending, which is what erases. Anything painted by a stroke not yet
     * recorded is lost, and the touch listener relies on this to cancel a stroke.
     */
    fun redrawPaths() {

        val transparencyEraser = Paint().apply {
            color = Color.TRANSPARENT
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        }

        // Clearing first makes the next draw an exact copy. Drawn over old content with default
        // blending, areas that are transparent in workingBitmap would keep whatever was there
        // before.
        this.eraseCanvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        this.eraseCanvas!!.drawBitmap(this.workingBitmap!!, 0.0f, 0.0f, null)
        for (i in this.strokePaths.indices) {
            transparencyEraser.strokeWidth = this.strokeWidths.get(i).toFloat()
            this.eraseCanvas!!.drawPath(this.strokePaths.get(i)!!, transparencyEraser)
        }
        this.touchImageView.invalidate()
    }

    /**
     * Moves currentPath and strokeSize into the history and starts a fresh path. Example with a
     * full history of 10: path 0 is painted into workingBitmap with width strokeWidths[0], both
     * lists drop index 0, and the new stroke brings the count back to 10. Because redrawPaths
     * starts from workingBitmap, the merged stroke still shows but can no longer be undone.
     */
    fun commitStrokeToBitmap() {
        // Only the last strokes stay undoable; the oldest one is burned into the working bitmap.
        if (this.strokePaths.size >= this.historyLimit) {
            val canvas: Canvas = Canvas(this.workingBitmap!!)
            val tempPaint: Paint = Paint().apply {
                color = Color.TRANSPARENT
                style = Paint.Style.STROKE
                isAntiAlias = true
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
                strokeWidth = this@ImageEraserActivity.strokeWidths.get(Companion.defaultIndex).toFloat()
            }

            canvas.drawPath(this.strokePaths.get(Companion.defaultIndex)!!, tempPaint)
            this.strokePaths.removeAt(Companion.defaultIndex)
            this.strokeWidths.removeAt(Companion.defaultIndex)
        }
        // With an empty history, this is the first undoable stroke, so undo is turned on and redo
        // off.
        if (this.strokePaths.size == 0) {
            this.ivUndo.isEnabled = true
            this.ivRedo.isEnabled = false
        }
        this.strokeWidths.add(this.strokeSize)
        this.strokePaths.add(this.currentPath)
        // A new Path object rather than a reset, since the old one now belongs to strokePaths.
        this.currentPath = Path()
    }

    /**
     * With strokes in the history, asks whether to save (saveAndFinish), discard (finish without a
     * result) or cancel. With none, writes initialBitmap back to the shared cache unchanged and
     * returns RESULT_OK, so the caller reads back the picture it sent.
     */
    fun confirmExit(){
        if (strokePaths.size != 0) {
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setMessage(getString(R.string.msg_save_image))
            dialogBuilder.setPositiveButton(R.string.save_dialog) { _: DialogInterface?, _: Int -> saveAndFinish() }
            dialogBuilder.setNegativeButton(R.string.cancel) { _: DialogInterface?, _: Int -> }

            dialogBuilder.setNeutralButton(
                R.string.discard_dialog
            ) { _: DialogInterface?, _: Int -> finish() }

            dialogBuilder.create().show()
        } else {
            StickerUtils.saveAuxBitmap(
                this,
                initialBitmap
            )
            val intent = Intent()
            intent.putExtra("BITMAP_CACHE", true)
            // The result carries the same BITMAP_CACHE flag that onCreate reads.
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Takes the bitmap currently shown, which onCreate set to eraseBitmap, stores it through
     * StickerUtils.saveAuxBitmap and tells the caller through BITMAP_CACHE to reload from that
     * cache.
     */
    fun saveAndFinish() {

        val bitmap = (touchImageView.drawable as BitmapDrawable).getBitmap()
        val stream = ByteArrayOutputStream()
        // PNG keeps the alpha channel that erasing produced.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        stream.toByteArray()
        try {
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val intent = Intent()
        StickerUtils.saveAuxBitmap(this, bitmap)
        intent.putExtra("BITMAP_CACHE", true)
        setResult(RESULT_OK, intent)
        finish()
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }

    /**
     * Moves the cursor drawn by brushView to the given screen point. The radius is half the brush
     * diameter, so a width of 70 gives 35. offsetY also receives brushOffset, which
     * OffsetSeekListener reads back to compute its shift.
     */
    fun updateBrushCursor(x: Float, y: Float) {

        this.brushView!!.offsetY = this.brushOffset.toFloat()
        this.brushView!!.centerX = x
        this.brushView!!.centerY = y
        this.brushView!!.radius = this.brushWidth / 2.0f
        this.brushView!!.invalidate()
    }

    /**
     * Order matters here: views and listeners come first, then the picture from the cache, then
     * the bitmap layers, and last the history reset. The picture is read only from the cache, so
     * the launching Intent is expected to carry BITMAP_CACHE set to true.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.imageeraseractivity)
        onBackPressedDispatcher.addCallback(this) {
            confirmExit()
        }
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val adView = findViewById<FrameLayout>(R.id.ad_view_container)

        BannerAdHelper.loadBanner(adView, this, false)

        this.currentPath = Path()

        val point = Point()
        this.screenSize = point
        windowManager.defaultDisplay.getSize(point)
        this.touchImageView = findViewById(R.id.drawingImageView)
        this.brushView = findViewById(R.id.brushContainingView)

        this.llTopBar = findViewById(R.id.ll_top_bar)
        this.rlImageViewContainer = findViewById(R.id.rl_image_view_container)
        this.ivUndo = findViewById(R.id.iv_undo)
        this.ivRedo = findViewById(R.id.iv_redo)
        this.ivSelfie = findViewById(R.id.iv_selfie)
        this.sbOffset = findViewById(R.id.sb_offset)
        this.sbWidth = findViewById(R.id.sb_width)
        this.progressLayout = findViewById(R.id.progressBar)
        // The container fills the screen below the top bar, for example 1920 − 150 = 1770 pixels
        // high.
        this.rlImageViewContainer.layoutParams.height =
            this.screenSize!!.y - this.llTopBar.layoutParams.height
        this.screenWidth = this.screenSize!!.x
        this.containerHeight = this.rlImageViewContainer.layoutParams.height
        this.ivUndo.setOnClickListener(UndoClickListener(this, 1))
        this.ivRedo.setOnClickListener(ActionClickListener(this, 0))
        this.ivSelfie.setOnClickListener(EraseClickListener(this))
        this.touchImageView.setOnTouchListener(DrawTouchListener())
        this.sbWidth.max = 150
        // Progress 50 for the default width of 70, using the same offset of 20 as
        // WidthSeekListener.
        this.sbWidth.progress = (this.brushWidth - 20.0f).toInt()
        this.sbWidth.setOnSeekBarChangeListener(WidthSeekListener())
        this.sbOffset.max = 350
        this.sbOffset.progress = this.brushOffset
        this.sbOffset.setOnSeekBarChangeListener(OffsetSeekListener())
        if (intent.getBooleanExtra("BITMAP_CACHE", false)) {
            this.initialBitmap = StickerUtils.loadAuxBitmap(this)
            this.sourceBitmap = initialBitmap
        }

        // Releases any bitmaps from an earlier setup before new ones are built.
        this.scaledBitmap?.recycle()
        this.scaledBitmap = null
        this.eraseBitmap?.recycle()
        this.eraseBitmap = null
        this.eraseCanvas = null

        val source = this.sourceBitmap!!
        val width = source.width.toFloat()
        val height = this.sourceBitmap!!.height.toFloat()

        // Fit the picture to the screen width (landscape) or to the container height (portrait).
        val targetWidth: Float
        val targetHeight: Float
        if (width > height) {
            targetWidth = this.screenWidth.toFloat()
            // Example: a 2000 × 1000 picture on a 1080-wide screen gives 1080 × 540.
            targetHeight = (targetWidth * height) / width
        } else {
            targetHeight = this.containerHeight.toFloat()
            targetWidth = (targetHeight * width) / height
        }

        // Only scale down; a picture that already fits is used as it is.
        val fittedBitmap = if (!(targetWidth > width) && !(targetHeight > height)) {
            val bitmap = Bitmap.createBitmap(
                targetWidth.toInt(),
                targetHeight.toInt(),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            val scale = targetWidth / width
            val matrix = Matrix()
            // Centres the picture vertically. With scale 0.54 and height 1000, (540 − 540) / 2
            // gives no shift. preScale after postTranslate still scales a point before translating
            // it.
            matrix.postTranslate(0.0f, (targetHeight - height * scale) / 2.0f)
            matrix.preScale(scale, scale)
            val paint = Paint()
            // Filtering smooths the result when the picture is scaled down.
            paint.isFilterBitmap = true
            canvas.drawBitmap(this.sourceBitmap!!, matrix, paint)
            bitmap
        } else {
            this.sourceBitmap!!
        }

        this.scaledBitmap = fittedBitmap
        // A mutable copy is needed because commitStrokeToBitmap draws into it through a Canvas.
        // The fitted bitmap stays unchanged.
        this.workingBitmap = this.scaledBitmap!!.copy(Bitmap.Config.ARGB_8888, true)

        this.eraseBitmap = Bitmap.createBitmap(
            this.workingBitmap!!.width,
            this.workingBitmap!!.height,
            Bitmap.Config.ARGB_8888
        )

        this.eraseCanvas = Canvas(this.eraseBitmap!!)

        // The display starts as an exact copy of the working image.
        this.eraseCanvas!!.drawBitmap(this.workingBitmap!!, 0.0f, 0.0f, null)

        this.touchImageView.setImageBitmap(this.eraseBitmap)
        this.ivUndo.setEnabled(false)
        this.ivRedo.setEnabled(false)
        this.strokePaths.clear()
        this.strokeWidths.clear()
        this.redoPaths.clear()
        this.redoStrokeWidths.clear()
        this.touchImageView.setPan(false)
        this.brushView!!.invalidate()
        // The cursor starts at the centre of the screen.
        updateBrushCursor(
            (this.screenSize!!.x / 2).toFloat(),
            (this.screenSize!!.y / 2).toFloat()
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        redrawPaths()
        // Releases every bitmap layer and drops the references.
        this.workingBitmap?.recycle()
        this.workingBitmap = null
        this.sourceBitmap?.recycle()
        this.sourceBitmap = null
        this.scaledBitmap?.recycle()
        this.scaledBitmap = null
        this.eraseBitmap?.recycle()
        this.eraseBitmap = null
    }

    /**
     * Home goes through the same exit prompt as the back button, and done saves at once. Every
     * item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.getItemId()
        if (itemId != android.R.id.home) {
            if (itemId == R.id.done) {
                saveAndFinish()
                return true
            }
        } else {
            confirmExit()
            return true
        }
        return true
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Turns touches on touchImageView into erase strokes. One finger draws, while a second finger
     * arriving before strokeLimitReached cancels the stroke and hands the gesture to
     * touchImageView. Every event is consumed.
     */
    inner class DrawTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val action = event.action
            val imageEraserActivity: ImageEraserActivity = this@ImageEraserActivity
            if (event.pointerCount != 1 && !imageEraserActivity.strokeLimitReached) {
                // A second finger drops the stroke in progress and passes the gesture on for zoom and pan.
                if (imageEraserActivity.touchCount > 0) {
                    imageEraserActivity.redrawPaths()
                    imageEraserActivity.currentPath!!.reset()
                    imageEraserActivity.touchCount = 0
                }
                // Mode 2 keeps the ACTION_MOVE branch from drawing while several fingers are down.
                imageEraserActivity.touchImageView.onTouchEvent(event)
                imageEraserActivity.mode = 2
            } else if (action == MotionEvent.ACTION_DOWN) {
                imageEraserActivity.inBounds = false
                // touchImageView also sees the down event, so it can start a later zoom or pan.
                imageEraserActivity.touchImageView.onTouchEvent(event)
                imageEraserActivity.mode = 1
                imageEraserActivity.touchCount = 0
                imageEraserActivity.strokeLimitReached = false
                val x = event.x
                val y = event.y
                val zoom = imageEraserActivity.touchImageView.currentZoom
                // Subtracting brushOffset erases above the finger: with an offset of 100, a touch
                // at y 800 erases at screen y 700.
                val adjustedY = y - imageEraserActivity.brushOffset
                val redoPaths = imageEraserActivity.redoPaths
                // A new stroke discards the redo history, so redo is turned off.
                if (redoPaths.size > 0) {
                    imageEraserActivity.ivRedo.isEnabled = false
                    redoPaths.clear()
                    imageEraserActivity.redoStrokeWidths.clear()
                }
                val translation = imageEraserActivity.touchImageView.transForm
                // Touch point mapped from view coordinates to bitmap coordinates.
                imageEraserActivity.currentPath!!.moveTo(
                    (((x - translation.x).toDouble()) / zoom.toDouble()).toFloat().toInt().toFloat(),
                    (((adjustedY - translation.y).toDouble()) / zoom.toDouble()).toFloat().toInt().toFloat()
                )
                // Example: brushWidth 70 at zoom 2 gives a strokeSize of 35 bitmap pixels, so the
                // brush still looks 70 pixels wide on screen.
                imageEraserActivity.strokeSize =
                    (imageEraserActivity.brushWidth / zoom).toInt()
                imageEraserActivity.updateBrushCursor(event.x, event.y)
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (imageEraserActivity.mode == 1) {
                    imageEraserActivity.touchX = event.x
                    imageEraserActivity.touchY = event.y
                    imageEraserActivity.updateBrushCursor(imageEraserActivity.touchX, imageEraserActivity.touchY)
                    val bitmap = imageEraserActivity.eraseBitmap

                    // The count stops at maxTouch, and reaching it sets strokeLimitReached. After
                    // that, a second finger keeps drawing instead of cancelling this stroke.
                    if (imageEraserActivity.touchCount < imageEraserActivity.maxTouch) {
                        imageEraserActivity.touchCount++
                        if (imageEraserActivity.touchCount == imageEraserActivity.maxTouch) {
                            imageEraserActivity.strokeLimitReached = true
                        }
                    }
                    val zoom = imageEraserActivity.touchImageView.currentZoom
                    val adjustedY = imageEraserActivity.touchY - imageEraserActivity.brushOffset
                    val translation = imageEraserActivity.touchImageView.transForm

                    // Same mapping as at touch-down, truncated to whole pixels: x 500,
                    // translation.x 100 and zoom 2 give bitmap x 200.
                    val bitmapX = ((imageEraserActivity.touchX - translation.x).toDouble() / zoom).toFloat().toInt()
                    val bitmapY = ((adjustedY - translation.y).toDouble() / zoom).toFloat().toInt()
                    // inBounds becomes true once any point's stroke, half its width around it,
                    // reaches into the bitmap. Only such strokes are committed on release.
                    val half = imageEraserActivity.strokeSize / 2f
                    // Example: with strokeSize 30, a point at x −10 still counts, since −10 + 15 >
                    // 0.
                    if (!imageEraserActivity.inBounds && bitmapX + half > 0) {
                        if (bitmapX - half < bitmap!!.width
                            && bitmapY + half > 0
                            && bitmapY - half < bitmap.height
                        ) {
                            imageEraserActivity.inBounds = true
                        }
                    }
                    imageEraserActivity.currentPath!!.lineTo(
                        bitmapX.toFloat(),
                        bitmapY.toFloat()
                    )

                    // Same eraser paint as redrawPaths, with the width taken from strokeSize. The
                    // whole path so far is repainted on each move, and the round caps and joins
                    // keep it continuous.
                    val eraser = Paint().apply {
                        strokeWidth = imageEraserActivity.strokeSize.toFloat()
                        color = Color.TRANSPARENT
                        style = Paint.Style.STROKE
                        isAntiAlias = true
                        strokeJoin = Paint.Join.ROUND
                        strokeCap = Paint.Cap.ROUND
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
                    }

                    // Painted only on eraseBitmap. commitStrokeToBitmap records the path so
                    // redrawPaths can reproduce it later.
                    imageEraserActivity.eraseCanvas!!.drawPath(imageEraserActivity.currentPath!!, eraser)
                    imageEraserActivity.touchImageView.invalidate()
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                // A stroke is recorded only if it was drawn with one finger and reached into the
                // bitmap.
                if (imageEraserActivity.mode == 1
                    && imageEraserActivity.inBounds
                ) {
                    imageEraserActivity.commitStrokeToBitmap()
                }
                imageEraserActivity.strokeLimitReached = false
                imageEraserActivity.touchCount = 0
                imageEraserActivity.mode = 0
            }
            // Runs after every branch, so a pointer-up handled by the multi-finger branch also
            // returns mode to 0.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                imageEraserActivity.mode = 0
            }
            return true
        }
    }

    /**
     * Updates brushOffset as the bar moves and shifts the cursor by the difference, so the cursor
     * follows the erase point without a new touch.
     */
    inner class OffsetSeekListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            val imageEraserActivity: ImageEraserActivity = this@ImageEraserActivity
            imageEraserActivity.brushOffset = progress
            // The cursor moves by the change in offset: going from 100 to 150 adds 50 to centerY.
            imageEraserActivity.brushView!!.centerY += progress - imageEraserActivity.brushView!!.offsetY
            imageEraserActivity.brushView!!.offsetY = imageEraserActivity.brushOffset.toFloat()
            imageEraserActivity.brushView!!.invalidate()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
    }

    inner class WidthSeekListener : SeekBar.OnSeekBarChangeListener {
        /**
         * Progress 50 gives a width of 70 and a radius of 35. The stroke width in bitmap pixels is
         * recalculated only at the next touch-down.
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            val imageEraserActivity: ImageEraserActivity = this@ImageEraserActivity
            imageEraserActivity.brushWidth = progress + 20.0f
            imageEraserActivity.brushView!!.radius = imageEraserActivity.brushWidth / 2.0f
            imageEraserActivity.brushView!!.invalidate()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
    }

    companion object {
        /**
         * Index of the oldest stroke in the history, and the starting value of touchX and touchY.
         */
        const val defaultIndex: Int = 0
    }
}
