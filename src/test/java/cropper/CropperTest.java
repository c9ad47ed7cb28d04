/*
 * Exercises the crop screen, opened from an image graphic in the editor, directly over an aux
 * bitmap, or from a source URI. It uses a 200x200 four-colour image so that rotations, flips and
 * shape masks can be read off single pixels. Tests tap tool slots in the cropper's tool list,
 * press done or back, and read the saved image with StickerUtils.loadAuxBitmap after confirming
 * RESULT_OK and BITMAP_CACHE. at samples by fraction of size, so the checks do not depend on the
 * output dimensions. Shadows for media bitmaps and EGL apply to the whole class.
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
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import app.share.StickerUtils;
import com.canhub.cropper.CropImageView;
import com.example.cropper.CropImageActivity;
import ivan.fernandez.publicidad.InterstitialAdManager;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import sticker.wastickerapps.animated.R;
import testing.Host;

/** The cropper, reached from an image graphic's crop button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealMediaBitmap.class, NoEgl.class})
public class CropperTest {
    // Child indexes in the tool list: slot 0 cycles the crop shape, then rotate left, rotate
    // right, flip horizontal and flip vertical.
    private static final int SHAPE = 0, ROTATE_LEFT = 1, ROTATE_RIGHT = 2, FLIP_H = 3, FLIP_V = 4;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        // Interstitial ads are switched on for every test in this class.
        InterstitialAdManager.adsEnabled = true;
    }

    /** 200x200: red top-left, green top-right, blue bottom-left, white bottom-right. */
    static Bitmap quadrants() {
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE};
        Paint paint = new Paint();
        // Colour i goes to column i%2 and row i/2; for example, i=2 fills x 0..100, y 100..200
        // with blue, and i=3 fills the bottom-right quarter with white.
        for (int i = 0; i < 4; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i % 2 * 100, i / 2 * 100, i % 2 * 100 + 100, i / 2 * 100 + 100, paint);
        }
        return image;
    }

    static CropImageActivity open(Intent sent) {
        // setup carries the activity through create, start and resume; idle then flushes the work
        // queued on the main looper.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, sent).setup().get();
        idle();
        return crop;
    }

    static void tool(CropImageActivity crop, int... slots) {
        RecyclerView tools = crop.findViewById(R.id.rvConstraintToolsCropper);
        for (int slot : slots) {
            // Children are addressed by index, and idle after each tap lets that tap's work finish
            // before the next one.
            tools.getChildAt(slot).performClick();
            idle();
        }
    }

    static Bitmap save(CropImageActivity crop) throws InterruptedException {
        // Presses the done menu item and returns the image the crop saved.
        shadowOf(crop).clickMenuItem(R.id.done);
        return saveAfter(crop);
    }

    /** Waits for the crop to finish; the saved image, after checking the editor is told to reload it. */
    static Bitmap saveAfter(CropImageActivity crop) throws InterruptedException {
        // Saving ends asynchronously, so this polls isFinishing before reading the result code and
        // extras.
        await(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(shadowOf(crop).getResultIntent().getBooleanExtra("BITMAP_CACHE", false));
        return StickerUtils.loadAuxBitmap(crop);
    }

    /** Colour at a fraction of the bitmap's size. */
    static int at(Bitmap image, double x, double y) {
        // On a 200-pixel side, 0.3 maps to pixel 60 and 0.98 to 196; the cast truncates toward
        // zero.
        return image.getPixel((int) (x * image.getWidth()), (int) (y * image.getHeight()));
    }

    @Test
    public void cropsAnOvalRotatedAndFlippedBackIntoTheEditor() throws Exception {
        Editor editor = new Editor(quadrants());
        // The crop button starts an intent for a result, and the image graphic leaves the editor
        // until that result comes back.
        Intent sent = editor.tap(R.id.imgPhotoEditorCrop);
        assertEquals(CropImageActivity.class.getName(), sent.getComponent().getClassName());
        assertTrue(editor.graphics().isEmpty());

        CropImageActivity crop = open(sent);
        // Two shape taps end at OVAL, then the image is turned right and mirrored.
        tool(crop, SHAPE, SHAPE, ROTATE_RIGHT, FLIP_H);
        assertEquals(CropImageView.CropShape.OVAL, crop.mCropImageView.getCropShape());
        save(crop);
        editor.deliver(crop);

        assertEquals(1, editor.graphics().size());
        Bitmap out = editor.image(editor.graphics().get(0));
        assertEquals(200, out.getWidth());
        // Corners outside the oval are transparent. Inside, turning R G / B W clockwise gives B R
        // / W G, and mirroring that gives R B / G W, which the four checks read.
        assertEquals(0, Color.alpha(at(out, 0.02, 0.02)));
        assertEquals(0, Color.alpha(at(out, 0.98, 0.98)));
        // Turned clockwise, then mirrored left to right.
        assertEquals(Color.RED, at(out, 0.3, 0.3));
        assertEquals(Color.BLUE, at(out, 0.7, 0.3));
        assertEquals(Color.GREEN, at(out, 0.3, 0.7));
        assertEquals(Color.WHITE, at(out, 0.7, 0.7));
    }

    /** The intent the editor's crop button sends, over an aux bitmap of the quadrants. */
    static Intent sent() {
        StickerUtils.saveAuxBitmap(RuntimeEnvironment.getApplication(), quadrants());
        return new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class).putExtra("BITMAP_CACHE", true);
    }

    @Test
    public void heartAndStarMaskTheirSquareAndTheFifthTapIsFreeAgain() throws Exception {
        CropImageActivity crop = open(sent());
        // Three shape taps give a heart: its top-centre notch and the bottom-left corner are
        // transparent, while the lobes keep the image's colours.
        tool(crop, SHAPE, SHAPE, SHAPE);
        Bitmap heart = save(crop);
        assertEquals(0, Color.alpha(at(heart, 0.5, 0.15)));
        assertEquals(0, Color.alpha(at(heart, 0.1, 0.9)));
        assertEquals(Color.RED, at(heart, 0.3, 0.35));
        assertEquals(Color.WHITE, at(heart, 0.6, 0.7));

        crop = open(sent());
        // Four taps give a star: the gap between its lower points and the top-left corner are
        // clear, while its top point and centre stay opaque.
        tool(crop, SHAPE, SHAPE, SHAPE, SHAPE);
        Bitmap star = save(crop);
        assertEquals(0, Color.alpha(at(star, 0.5, 0.8)));
        assertEquals(0, Color.alpha(at(star, 0.1, 0.1)));
        assertEquals(255, Color.alpha(at(star, 0.5, 0.1)));
        assertEquals(255, Color.alpha(at(star, 0.5, 0.5)));

        crop = open(sent());
        // Five taps wrap back to free cropping, so the aspect ratio is not fixed and nothing is
        // masked.
        tool(crop, SHAPE, SHAPE, SHAPE, SHAPE, SHAPE, ROTATE_LEFT, FLIP_V);
        assertFalse(crop.mCropImageView.isFixAspectRatio());
        Bitmap free = save(crop);
        // Turned anticlockwise, then mirrored top to bottom; nothing masked.
        assertEquals(Color.RED, at(free, 0.02, 0.02));
        assertEquals(Color.BLUE, at(free, 0.98, 0.02));
        assertEquals(Color.GREEN, at(free, 0.02, 0.98));
        assertEquals(Color.WHITE, at(free, 0.98, 0.98));
    }

    @Test
    public void aSourceUriInTheBundleLoadsStaysForCroppingAndSavesWithDefaultOptions() throws Exception {
        // A PNG in the cache dir is passed as CROP_IMAGE_EXTRA_SOURCE inside
        // CROP_IMAGE_EXTRA_BUNDLE, not through the aux bitmap.
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            quadrants().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", Uri.fromFile(source));
        CropImageActivity crop = open(new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class)
                .putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle));
        // The view loads the URI asynchronously; the screen must still be open once it has loaded.
        await(() -> crop.mCropImageView.getImageUri() != null);
        assertFalse(crop.isFinishing());

        tool(crop, ROTATE_RIGHT);
        Bitmap out = save(crop);
        // Turned clockwise.
        assertEquals(Color.BLUE, at(out, 0.02, 0.02));
        assertEquals(Color.RED, at(out, 0.98, 0.02));
    }

    @Test
    public void backSavesThroughTheInterstitialOrDiscardsWithoutResult() throws Exception {
        CropImageActivity crop = open(sent());
        // Back asks in an AlertDialog; the positive button yields the same saved result that done
        // gives, unchanged quadrants with red top-left.
        crop.onBackPressed();
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Color.RED, at(saveAfter(crop), 0.02, 0.02));

        crop = open(sent());
        crop.onBackPressed();
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
    }
}
