/*
 * Drives the background eraser on a 200x200 image: a red square from 60 to 140 on white. It is
 * launched both from the editor through the Editor helper and directly over an aux bitmap. touch
 * builds multi-pointer MotionEvents from flat x,y pairs, and stroke draws one finger sideways
 * across the image view, so the tests' offsets are relative to the view's centre. Tests cover
 * erasing, the undo and redo buttons' enabled states and history limits, automatic background
 * removal, offset and pinch-zoom mapping, and what back returns. done presses the menu item and
 * checks RESULT_OK with BITMAP_CACHE.
 */
package cropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Host.await;
import static testing.Host.idle;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import app.share.StickerUtils;
import ivan.fernandez.imageneraser.ImageEraserActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import sticker.wastickerapps.animated.R;
import testing.Host;

/** The background eraser, reached from an image graphic's eraser button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserTest {

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    /** 200x200: a red square (the subject, 60..140) on a plain white background. */
    static Bitmap subject() {
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // eraseColor fills the whole bitmap white first; the rect then covers pixels 60 to 139 on
        // both axes.
        image.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        new Canvas(image).drawRect(60, 60, 140, 140, paint);
        return image;
    }

    static ImageEraserActivity open(Intent sent) {
        ImageEraserActivity eraser = Robolectric.buildActivity(ImageEraserActivity.class, sent).setup().get();
        idle();
        return eraser;
    }

    static Bitmap shown(ImageEraserActivity eraser) {
        return ((BitmapDrawable) eraser.touchImageView.getDrawable()).getBitmap();
    }

    static void touch(View view, int action, float... xy) {
        // xy holds flat pairs, so n is the pointer count and pointer i gets id i; four floats make
        // a two-finger event.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // No meta or button state, precision 1 on both axes, and zero for device, edge flags,
        // source and flags.
        MotionEvent event = MotionEvent.obtain(now, now, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled right after dispatch, so the receiving view must not keep it.
        event.recycle();
    }

    /** One finger drawn across the image view, offsets from its centre, left to right at height dy. */
    static void stroke(ImageEraserActivity eraser, float fromDx, float toDx, float dy) {
        View view = eraser.touchImageView;
        // dy shifts the line from the centre row; dy 0 runs through the middle of the image.
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f + dy;
        touch(view, MotionEvent.ACTION_DOWN, cx + fromDx, cy);
        // MOVE events fall every 5 px from fromDx up to toDx; -40..40 gives 17 moves, the last one
        // exactly at 40.
        for (float x = fromDx; x <= toDx; x += 5) touch(view, MotionEvent.ACTION_MOVE, cx + x, cy);
        touch(view, MotionEvent.ACTION_UP, cx + toDx, cy);
    }

    static Intent sent() {
        StickerUtils.saveAuxBitmap(RuntimeEnvironment.getApplication(), subject());
        return new Intent(RuntimeEnvironment.getApplication(), ImageEraserActivity.class).putExtra("BITMAP_CACHE", true);
    }

    static void done(ImageEraserActivity eraser) {
        // The result is checked right after the click, so done must finish the screen without
        // waiting.
        shadowOf(eraser).clickMenuItem(R.id.done);
        assertTrue(eraser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        assertTrue(shadowOf(eraser).getResultIntent().getBooleanExtra("BITMAP_CACHE", false));
    }

    @Test
    public void erasesAStrokeUndoesAndRedoesItAndSavesIntoTheEditor() throws Exception {
        Editor editor = new Editor(subject());
        Intent sent = editor.tap(R.id.imgPhotoEditorEraser);
        assertEquals(ImageEraserActivity.class.getName(), sent.getComponent().getClassName());
        ImageEraserActivity eraser = open(sent);
        View undo = eraser.findViewById(R.id.iv_undo), redo = eraser.findViewById(R.id.iv_redo);

        // A stroke from 40 px left to 40 px right of the centre clears image pixel (100,100)
        // inside the red square.
        stroke(eraser, -40, 40, 0);
        assertEquals(0, Color.alpha(shown(eraser).getPixel(100, 100)));
        // One stroke enables undo. Undoing restores red and leaves only redo enabled, and redoing
        // erases again and empties the redo side.
        assertTrue(undo.isEnabled());
        undo.performClick();
        assertEquals(Color.RED, shown(eraser).getPixel(100, 100));
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());
        redo.performClick();
        assertEquals(0, Color.alpha(shown(eraser).getPixel(100, 100)));
        assertFalse(redo.isEnabled());

        done(eraser);
        editor.deliver(eraser);
        Bitmap out = editor.image(editor.graphics().get(0));
        assertEquals(1, editor.graphics().size());
        // In the editor the centre stays clear, red survives at y 62 just inside the square's top
        // edge, and the far corner stays white.
        assertEquals(0, Color.alpha(out.getPixel(100, 100)));
        assertEquals(Color.RED, out.getPixel(100, 62));
        assertEquals(Color.WHITE, out.getPixel(5, 5));
    }

    @Test
    public void removesAPlainBackgroundAndSavesIntoTheEditor() throws Exception {
        Editor editor = new Editor(subject());
        ImageEraserActivity eraser = open(editor.tap(R.id.imgPhotoEditorEraser));
        View progress = eraser.findViewById(R.id.progressBar);
        // iv_selfie starts automatic background removal, and the progress bar shows until it ends.
        eraser.findViewById(R.id.iv_selfie).performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        await(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());

        done(eraser);
        editor.deliver(eraser);
        Bitmap out = editor.image(editor.graphics().get(0));
        // The white is gone, even at x 55 just left of the square, while the square, including
        // 62,62 near its corner, stays red.
        assertEquals(0, Color.alpha(out.getPixel(5, 5)));
        assertEquals(0, Color.alpha(out.getPixel(55, 100)));
        assertEquals(Color.RED, out.getPixel(100, 100));
        assertEquals(Color.RED, out.getPixel(62, 62));
    }

    @Test
    public void tenStrokesStayUndoableOlderOnesBurnInAndANewStrokeEndsRedo() throws Exception {
        ImageEraserActivity eraser = open(sent());
        View undo = eraser.findViewById(R.id.iv_undo), redo = eraser.findViewById(R.id.iv_redo);
        ((SeekBar) eraser.findViewById(R.id.sb_width)).setProgress(0);
        for (int i = 0; i < 11; i++) stroke(eraser, -20, 20, -90 + 18 * i);
        // Only ten strokes stay undoable. After eleven undos the first stroke, at y 10, is still
        // erased, the second at y 28 is white again, the centre is red and undo is disabled.
        for (int i = 0; i < 11; i++) undo.performClick();
        assertFalse(undo.isEnabled());
        assertEquals(0, Color.alpha(shown(eraser).getPixel(100, 10)));
        assertEquals(Color.WHITE, shown(eraser).getPixel(100, 28));
        assertEquals(Color.RED, shown(eraser).getPixel(100, 100));

        // Redo erases y 28 again. A new stroke then clears the redo history, so the next redo
        // changes nothing and y 46 stays white.
        redo.performClick();
        assertEquals(0, Color.alpha(shown(eraser).getPixel(100, 28)));
        stroke(eraser, -20, 20, 0);
        assertFalse(redo.isEnabled());
        redo.performClick();
        assertEquals(Color.WHITE, shown(eraser).getPixel(100, 46));
    }

    @Test
    public void aStrokeJustAboveTheImageErasesItsEdgeUndoably() throws Exception {
        ImageEraserActivity eraser = open(sent());
        View undo = eraser.findViewById(R.id.iv_undo);
        // 10 px above the top edge: the default 70 px brush reaches 25 px into the image.
        stroke(eraser, -40, 40, -110);
        assertEquals(0, Color.alpha(shown(eraser).getPixel(100, 5)));
        // Even a stroke that starts off the image is recorded, and undoing it restores the edge.
        assertTrue(undo.isEnabled());
        undo.performClick();
        assertEquals(Color.WHITE, shown(eraser).getPixel(100, 5));
    }

    @Test
    public void offsetAndPinchZoomMapTheFingerOntoTheImage() throws Exception {
        ImageEraserActivity eraser = open(sent());
        ((SeekBar) eraser.findViewById(R.id.sb_offset)).setProgress(40);
        View view = eraser.touchImageView;
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, cx - 20, cy);
        // Pointer index 1 goes in bits 8 and up: the second finger lands at cx+20, then both move
        // out to ±40, doubling their distance.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, cx - 20, cy, cx + 20, cy);
        touch(view, MotionEvent.ACTION_MOVE, cx - 40, cy, cx + 40, cy);
        touch(view, MotionEvent.ACTION_POINTER_UP | 1 << 8, cx - 40, cy, cx + 40, cy);
        touch(view, MotionEvent.ACTION_UP, cx - 40, cy);
        // A pinch erases nothing, so undo stays disabled.
        assertFalse(eraser.findViewById(R.id.iv_undo).isEnabled());

        // Zoom 2 about the centre: 40..60 px right of it is image x 120..130; the offset lifts it 40 px.
        stroke(eraser, 40, 60, 40);
        Bitmap shown = shown(eraser);
        // The cleared pixel sits at image y 100, not under the finger. (125,125) stays red, and x
        // 150, past the stroke's end, stays white.
        assertEquals(0, Color.alpha(shown.getPixel(125, 100)));
        assertEquals(Color.RED, shown.getPixel(125, 125));
        assertEquals(Color.WHITE, shown.getPixel(150, 100));
    }

    @Test
    public void backHandsBackTheUntouchedImageOrAsksAboutStrokes() throws Exception {
        ImageEraserActivity eraser = open(sent());
        // With no strokes, back finishes at once with RESULT_OK, and the aux bitmap still holds
        // the untouched red centre.
        eraser.onBackPressed();
        assertTrue(eraser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        assertEquals(Color.RED, StickerUtils.loadAuxBitmap(eraser).getPixel(100, 100));

        eraser = open(sent());
        stroke(eraser, -40, 40, 0);
        // After a stroke, back asks first. The positive button returns RESULT_OK with the erased
        // centre saved, and the neutral button finishes with RESULT_CANCELED.
        eraser.onBackPressed();
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        assertEquals(0, Color.alpha(StickerUtils.loadAuxBitmap(eraser).getPixel(100, 100)));

        eraser = open(sent());
        stroke(eraser, -40, 40, 0);
        eraser.onBackPressed();
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(eraser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(eraser).getResultCode());
    }
}
