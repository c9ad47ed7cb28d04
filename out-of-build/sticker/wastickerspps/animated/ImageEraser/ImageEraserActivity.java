/*
 * Lets the user erase parts of an image by dragging a finger over it, with undo history. Image
 * bytes from ImageHolder are decoded, scaled to fit the view, and copied into baseBitmap;
 * drawBitmap is the copy the user sees, and its canvas receives every stroke. Each stroke is a
 * Path drawn with a transparent SRC-mode paint, so it replaces covered pixels with transparency.
 * Strokes kept after release go into paths and pathWidths, from which redrawPaths rebuilds
 * drawBitmap. Two seek bars set the brush size and a vertical offset between the finger and the
 * erase point, and BrushImageView draws the brush preview from fields this activity writes.
 */
package sticker.wastickerspps.animated.ImageEraser;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import ads.AdLoader;

import g.i_2;

import id.DoneClickListener;
import id.ImageHolder;
import id.RedoClickListener;
import id.UndoClickListener;

import java.util.ArrayList;
import java.util.Vector;

import sticker.wastickerapps.animated.R;

public class ImageEraserActivity extends i_2 {
    public RelativeLayout imageContainer;
    public ImageView doneButton;
    public TouchImageView drawingImageView;
    public ImageView redoButton;
    /**
     * Once a stroke has this many move events, limitReached is set and a second finger no longer
     * cancels the stroke.
     */
    public int maxStrokePoints = 20;
    public int pointCount;
    public Bitmap drawBitmap;
    public Canvas drawCanvas;
    public Path currentPath;
    public int strokeWidth;
    public boolean drawnInside;
    public int viewHeight;
    public int viewWidth;
    public Bitmap baseBitmap;
    public LinearLayout topBar;
    public float touchX;
    public float touchY;
    public boolean limitReached;
    public ImageView undoButton;
    public Point screenSize;
    public BrushImageView brushView;
    public SeekBar widthSeekBar;
    public SeekBar offsetSeekBar;
    public Bitmap fittedBitmap;
    public Bitmap sourceBitmap;
    /**
     * Pixels subtracted from the touch Y before mapping, so erasing happens above the finger; the
     * seek bar limits it to 0..350.
     */
    public int offset = 0;
    /**
     * When paths already holds this many strokes, the oldest is drawn permanently into baseBitmap
     * and can no longer be undone.
     */
    public int maxUndoSteps = 10;
    /**
     * On-screen brush diameter in pixels; the seek bar keeps it between 20 and 170.
     */
    public float brushSize = 70.0f;
    /**
     * paths and pathWidths are parallel: the width at index i belongs to the path at index i, so
     * both must be added and removed together.
     */
    public ArrayList<Path> paths = new ArrayList<>();
    public ArrayList<Path> redoPaths = new ArrayList<>();
    public Vector<Integer> pathWidths = new Vector<>();
    public Vector<Integer> redoPathWidths = new Vector<>();
    /**
     * 0 is idle, 1 is erasing with one finger, 2 is pan or zoom with several fingers; move events
     * only draw in state 1.
     */
    public int touchState = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.imageeraseractivity);
        AdLoader.loadBanner((FrameLayout) findViewById(R.id.ad_view_container), this);
        currentPath = new Path();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        screenSize = point;
        defaultDisplay.getSize(point);
        drawingImageView = (TouchImageView) findViewById(R.id.drawingImageView);
        brushView = (BrushImageView) findViewById(R.id.brushContainingView);
        topBar = (LinearLayout) findViewById(R.id.ll_top_bar);
        imageContainer = (RelativeLayout) findViewById(R.id.rl_image_view_container);
        undoButton = (ImageView) findViewById(R.id.iv_undo);
        redoButton = (ImageView) findViewById(R.id.iv_redo);
        doneButton = (ImageView) findViewById(R.id.iv_done);
        offsetSeekBar = (SeekBar) findViewById(R.id.sb_offset);
        widthSeekBar = (SeekBar) findViewById(R.id.sb_width);
        // The image area gets the screen height minus the top bar height, and that height is used
        // as viewHeight for fitting.
        imageContainer.getLayoutParams().height = screenSize.y - topBar.getLayoutParams().height;
        viewWidth = screenSize.x;
        viewHeight = imageContainer.getLayoutParams().height;
        undoButton.setOnClickListener(new UndoClickListener(this));
        redoButton.setOnClickListener(new RedoClickListener(this));
        doneButton.setOnClickListener(new DoneClickListener(this));
        drawingImageView.setOnTouchListener(new EraserTouchListener());
        widthSeekBar.setMax(150);
        // The seek bar stores size minus 20, so the default 70 shows as progress 50.
        widthSeekBar.setProgress((int) (brushSize - 20.0f));
        widthSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekListener());
        offsetSeekBar.setMax(350);
        offsetSeekBar.setProgress(offset);
        offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekListener());
        byte[] imageData = ImageHolder.INSTANCE.imageBytes;
        if (imageData != null) {
            // offset is still 0 here, so decoding starts at the first byte.
            sourceBitmap = BitmapFactory.decodeByteArray(imageData, offset, imageData.length);
        }
        if (sourceBitmap == null) {
            // Without image bytes, or with bytes that do not decode, the activity closes and
            // returns before any other bitmap field is set.
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            Toast.makeText(ImageEraserActivity.this,"Not Found Image...",Toast.LENGTH_SHORT).show();
            return;
        }
        if (fittedBitmap != null) {
            fittedBitmap.recycle();
            fittedBitmap = null;
        }
        if (drawBitmap != null) {
            drawBitmap.recycle();
            drawBitmap = null;
        }
        drawCanvas = null;
        float width = sourceBitmap.getWidth();
        float height = sourceBitmap.getHeight();
        float targetWidth;
        float targetHeight;
        // Landscape images are fitted to the view width, the rest to the view height; a 2000x1000
        // image in a 1080-wide view gives 1080x540.
        if (width > height) {
            targetWidth = viewWidth;
            targetHeight = targetWidth * height / width;
        } else {
            targetHeight = viewHeight;
            targetWidth = targetHeight * width / height;
        }
        // Scale the image down to fit the view; smaller images are used as they are
        Bitmap bitmap;
        // A 500x400 image in a 1080-wide view would give 1080x864, larger in both sides, so the
        // source is kept unscaled.
        if (!(targetWidth > width) && !(targetHeight > height)) {
            bitmap = Bitmap.createBitmap((int) targetWidth, (int) targetHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            float scale = targetWidth / width;
            Matrix matrix = new Matrix();
            // Both branches above keep the aspect ratio, so this centering shift is zero apart
            // from float rounding.
            matrix.postTranslate(0.0f, (targetHeight - (height * scale)) / 2.0f);
            // preScale applies the scale before the translation, so the shift is in target pixels.
            matrix.preScale(scale, scale);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            canvas.drawBitmap(sourceBitmap, matrix, paint);
        } else {
            bitmap = sourceBitmap;
        }
        fittedBitmap = bitmap;
        // baseBitmap is the mutable starting point for every redraw; strokes dropped from the undo
        // history are burned into it.
        baseBitmap = fittedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(drawBitmap);
        drawCanvas.drawBitmap(baseBitmap, 0.0f, 0.0f, null);
        drawingImageView.setImageBitmap(drawBitmap);
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        paths.clear();
        pathWidths.clear();
        redoPaths.clear();
        redoPathWidths.clear();
        drawingImageView.setPan(false);
        brushView.invalidate();
        // The brush preview starts at the centre of the screen.
        updateBrush((float) (screenSize.x / 2), (float) (screenSize.y / 2));
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // drawCanvas is only set once an image has loaded, so this guard skips the redraw when
        // onCreate finished early.
        if (drawCanvas != null) {
            redrawPaths();
        }
        if (baseBitmap != null) {
            baseBitmap.recycle();
            baseBitmap = null;
        }
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (fittedBitmap != null) {
            fittedBitmap.recycle();
            fittedBitmap = null;
        }
        if (drawBitmap != null) {
            drawBitmap.recycle();
            drawBitmap = null;
        }
    }

    /**
     * Rebuilds drawBitmap from scratch: it clears the canvas, draws baseBitmap, then replays every
     * stored path with its own width. Any stroke still being drawn is lost, which the touch
     * handler relies on to cancel a stroke when a second finger lands.
     */
    public void redrawPaths() {
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawCanvas.drawBitmap(baseBitmap, 0.0f, 0.0f, null);
        for (int i = 0; i < paths.size(); i++) {
            int intValue = pathWidths.get(i).intValue();
            Paint paint = new Paint();
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            paint.setStrokeWidth((float) intValue);
            drawCanvas.drawPath(paths.get(i), paint);
        }
        drawingImageView.invalidate();
    }

    /**
     * x and y are the finger position; BrushImageView draws the circle offsetY above it, and the
     * radius is half of brushSize.
     */
    public void updateBrush(float x, float y) {
        brushView.offsetY = (float) offset;
        brushView.centerX = x;
        brushView.centerY = y;
        brushView.radius = brushSize / 2.0f;
        brushView.invalidate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    public class EraserTouchListener implements View.OnTouchListener {
        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            // A second finger before the point limit cancels the current stroke by rebuilding from
            // the stored paths, then hands the event to the image view for pan and zoom.
            if (motionEvent.getPointerCount() != 1 && !limitReached) {
                if (pointCount > 0) {
                    redrawPaths();
                    currentPath.reset();
                    pointCount = 0;
                }
                drawingImageView.onTouchEvent(motionEvent);
                touchState = 2;
            } else if (action == 0) {
                drawnInside = false;
                drawingImageView.onTouchEvent(motionEvent);
                touchState = 1;
                pointCount = 0;
                limitReached = false;
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                float currentZoom = drawingImageView.getCurrentZoom();
                float adjustedY = y - ((float) offset);
                // Starting a new stroke discards the redo history.
                if (redoPaths.size() > 0) {
                    redoButton.setEnabled(false);
                    redoPaths.clear();
                    redoPathWidths.clear();
                }
                // Map the touch point into bitmap coordinates
                PointF transForm = drawingImageView.getTransForm();
                // Subtracts the view translation and divides by the zoom; a touch at (540, 900)
                // with offset 100, translation (0, 200) and zoom 2 maps to (270, 300).
                currentPath.moveTo((int) (float) ((x - transForm.x) / (double) currentZoom),
                        (int) (float) ((adjustedY - transForm.y) / (double) currentZoom));
                // Dividing by the zoom keeps the on-screen width equal to brushSize: at zoom 2 a
                // 70 px brush becomes 35 bitmap pixels.
                strokeWidth = (int) (brushSize / currentZoom);
                updateBrush(motionEvent.getX(), motionEvent.getY());
            } else if (action == 2) {
                // ACTION_MOVE only draws while erasing, so moves during pan or zoom do nothing
                // here.
                if (touchState == 1) {
                    touchX = motionEvent.getX();
                    touchY = motionEvent.getY();
                    updateBrush(touchX, touchY);
                    Bitmap bitmap = drawBitmap;
                    float pointX = touchX;
                    float pointY = touchY;
                    // pointCount stops at maxStrokePoints, and reaching it sets limitReached.
                    if (pointCount < maxStrokePoints) {
                        pointCount++;
                        if (pointCount == maxStrokePoints) {
                            limitReached = true;
                        }
                    }
                    float currentZoom2 = drawingImageView.getCurrentZoom();
                    float adjustedY = pointY - ((float) offset);
                    PointF transForm2 = drawingImageView.getTransForm();
                    int bitmapX = (int) (float) ((pointX - transForm2.x) / (double) currentZoom2);
                    int bitmapY = (int) (float) ((adjustedY - transForm2.y) / (double) currentZoom2);
                    // The stroke is only kept on release if at least one point's stroke, half its
                    // width around it, reached into the bitmap.
                    float half = strokeWidth / 2f;
                    if (!drawnInside && bitmapX + half > 0 && bitmapX - half < bitmap.getWidth() && bitmapY + half > 0 && bitmapY - half < bitmap.getHeight()) {
                        drawnInside = true;
                    }
                    currentPath.lineTo((float) bitmapX, (float) bitmapY);
                    int width = strokeWidth;
                    Paint paint = new Paint();
                    paint.setStrokeWidth((float) width);
                    paint.setColor(Color.TRANSPARENT);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setAntiAlias(true);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    // The whole path so far is drawn again on each move, straight onto drawBitmap.
                    drawCanvas.drawPath(currentPath, paint);
                    drawingImageView.invalidate();
                }
            } else if (action == 1 || action == 6) {
                // On release, a stroke is stored only if it touched the bitmap.
                if (touchState == 1 && drawnInside) {
                    // Bake the oldest path into the base bitmap once the undo history is full
                    if (paths.size() >= maxUndoSteps) {
                        Canvas canvas = new Canvas(baseBitmap);
                        // Runs once, for the oldest path at index 0 only.
                        for (int i = 0; i < 1; i++) {
                            int intValue = pathWidths.get(i).intValue();
                            Paint paint2 = new Paint();
                            paint2.setColor(Color.TRANSPARENT);
                            paint2.setStyle(Paint.Style.STROKE);
                            paint2.setAntiAlias(true);
                            paint2.setStrokeJoin(Paint.Join.ROUND);
                            paint2.setStrokeCap(Paint.Cap.ROUND);
                            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                            paint2.setStrokeWidth((float) intValue);
                            canvas.drawPath(paths.get(i), paint2);
                        }
                        // Removing from both lists at index 0 keeps them parallel.
                        paths.remove(0);
                        pathWidths.remove(0);
                    }
                    // The first stored stroke makes undo available.
                    if (paths.size() == 0) {
                        undoButton.setEnabled(true);
                        redoButton.setEnabled(false);
                    }
                    pathWidths.add(strokeWidth);
                    paths.add(currentPath);
                    // A new Path is created so the stored one is not changed by the next stroke.
                    currentPath = new Path();
                }
                limitReached = false;
                pointCount = 0;
                touchState = 0;
            }
            // A finger lifted during pan or zoom takes the multi-touch branch, so touchState is
            // also reset here.
            if (action == 1 || action == 6) {
                touchState = 0;
            }
            return true;
        }
    }

    public class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 0..150 maps to a size of 20..170; strokeWidth takes the new size only at
            // the next touch down.
            brushSize = ((float) progress) + 20.0f;
            brushView.radius = brushSize / 2.0f;
            brushView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    public class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            offset = progress;
            float newOffset = (float) progress;
            // centerY moves by the change in offset, so the circle drawn at centerY - offsetY
            // stays put and the dot moves; going from 100 to 150 moves the dot down 50 px.
            brushView.centerY += newOffset - brushView.offsetY;
            brushView.offsetY = (float) offset;
            brushView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
