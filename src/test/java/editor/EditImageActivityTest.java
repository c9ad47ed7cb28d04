/*
 * Drives the sticker editor activity under Robolectric with native graphics, the way a user would:
 * it feeds in bitmaps through the aux-bitmap cache, intents and activity results, then taps, drags
 * strokes and presses back. Assertions read the views that the photo and shape layers hold, the
 * dialogs and fragments shown, and the rows and files a save leaves behind. After each action, the
 * helpers advance the main looper by 500 ms so that posted work settles before anything is
 * checked. Database and provider reads run on a separate thread because Room rejects the main
 * thread. setUp clears static state first, so each test starts from the same empty cache.
 */
package editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Host.awaitAndRecheck;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.share.StickerState;
import app.share.StickerUtils;
import app.stickers.dao.AppExecutors;
import app.stickers.dao.Sticker;
import app.stickers.dao.StickerDao;
import billing.BillingManager;
import billing.dialog.BillingDialog;
import com.android.billingclient.api.BillingClient;
import com.dorrelin.photoediting.BitmapListFragment;
import com.dorrelin.photoediting.EditImageActivity;
import com.dorrelin.photoediting.EmojiBSFragment;
import com.dorrelin.photoediting.ShapeBSFragment;
import com.dorrelin.photoediting.TextEditorDialog;
import data.DataHolder;
import ivan.fernandez.tools.basededatos.AppDatabase;
import ja.burhanrashid52.photoeditor.DrawingView;
import ja.burhanrashid52.photoeditor.ImageFilterView;
import ja.burhanrashid52.photoeditor.shape.ShapeAndPaint;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import sticker.wastickerapps.animated.R;
import testing.Host;
import tools.ToolType;

/** The sticker editor, driven as the user drives it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {
    /**
     * Replaced in every setUp; tests use it for intents, the cache directory, string resources and
     * the content resolver.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Host setup runs before the application is read; the next two lines reset static state
        // that would otherwise survive from one test to the next in the same JVM.
        Host.prepare();
        app = RuntimeEnvironment.getApplication();
        // The cache is a singleton, so without this clear the two categories put by the sticker
        // strip test would appear in later tests too.
        StickerUtils.INSTANCE.getStickerCache().clear();
        // A static flag, reset so a value left by an earlier test cannot carry over.
        StickerState.isLoading = false;
    }

    /** Unlike Host's idle, also runs what is due in the next 500 ms of the main looper's clock. */
    static void idle() {
        // idleFor moves the looper's fake clock forward by 500 ms and runs every message due by
        // then, so delayed posts and short animations finish before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Room refuses the main thread. */
    static <T> T offMain(Callable<T> job) {
        try {
            // Each call submits to a new single-thread executor and waits at most 10 seconds for
            // the answer.
            return Executors.newSingleThreadExecutor().submit(job).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            // A timeout, an interruption or an exception thrown by the job all reach the test as
            // the cause of this RuntimeException.
            throw new RuntimeException(e);
        }
    }

    static Bitmap solid(int color, int size) {
        // A square ARGB_8888 bitmap filled with one colour, so any pixel read back, such as the
        // centre, is that colour.
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    static EditImageActivity open(Intent intent) {
        // setup() takes the activity through create, start, postCreate and resume and makes it
        // visible; the idle that follows lets the work posted during start-up run.
        EditImageActivity a = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        idle();
        return a;
    }

    EditImageActivity openEmpty() {
        // No extras, so the editor opens with no image graphic.
        return open(new Intent(app, EditImageActivity.class));
    }

    /** As MainActivity, ClickHandler and DownloadAndEditRunnable start the editor. */
    EditImageActivity openCached(Bitmap bitmap) {
        // Written before the activity starts, because the editor reads the saved bitmap during
        // start-up when BITMAP_CACHE is true.
        StickerUtils.saveAuxBitmap(app, bitmap);
        return open(new Intent(app, EditImageActivity.class).putExtra("BITMAP_CACHE", true));
    }

    /** The views with this id in the photo layer's graphics. */
    static List<View> graphics(Activity a, int id) {
        ViewGroup layer = a.findViewById(R.id.photoEditorView);
        List<View> out = new ArrayList<>();
        // Each child of the photo layer is the root of one graphic, and findViewById searches that
        // root and its descendants, so a graphic adds its first matching view or nothing.
        for (int i = 0; i < layer.getChildCount(); i++) {
            View v = layer.getChildAt(i).findViewById(id);
            if (v != null) out.add(v);
        }
        return out;
    }

    static int onlyImageCentre(Activity a) {
        List<View> images = graphics(a, R.id.imgPhotoEditorImage);
        // Requires exactly one image graphic. With a 100x100 solid bitmap, the sample lands on
        // pixel (50, 50), which holds the fill colour.
        assertEquals(1, images.size());
        Bitmap b = ((BitmapDrawable) ((ImageView) images.get(0)).getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static void pick(RecyclerView list, int position) {
        // A holder exists only for a laid-out position. Scrolling and then idling lets layout run,
        // so the lookup below returns a view instead of null.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs whatever the click handler posted, such as opening a sheet or adding a graphic.
        idle();
    }

    static void tool(Activity a, ToolType type) {
        // The tool list is indexed by the enum ordinal, so the order of ToolType has to match the
        // order of the list.
        pick(a.findViewById(R.id.rvConstraintTools), type.ordinal());
    }

    static <T extends Fragment> T shown(EditImageActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Returns the first attached fragment of that type. A dismissed sheet is no longer
            // added, so a null result is how tests check that a sheet closed.
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        }
        return null;
    }

    static DrawingView drawing(Activity a) {
        ViewGroup layer = a.findViewById(R.id.shapeEditorView);
        // The loop has no bound, so it expects the shape layer to hold a DrawingView.
        for (int i = 0; ; i++) {
            if (layer.getChildAt(i) instanceof DrawingView) return (DrawingView) layer.getChildAt(i);
        }
    }

    /** A finger stroke from (x0, y) to (x1, y). */
    static void stroke(View v, float x0, float x1, float y) {
        // One event timeline: a down at x0, ten moves spaced 10 ms apart, then an up at x1 at 120
        // ms. For x0 = 20 and x1 = 120 the moves fall at x = 30, 40, ..., 120.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y, 0));
        idle();
    }

    static AlertDialog alert(int message) {
        // The latest dialog has to be showing, and its message has to match the given string
        // resource. The dialog is returned so the caller can press one of its buttons.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(d.getContext().getString(message), ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        return d;
    }

    static void back(EditImageActivity a) {
        // Going through the dispatcher lets the editor's registered back callbacks, which close a
        // strip or ask to save, handle the press before the default finish.
        a.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    Uri pngUri() throws Exception {
        // A fixed name, so each call overwrites the same file with a 60x60 magenta PNG and returns
        // its file URI.
        File f = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            solid(Color.MAGENTA, 60).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    @Test
    public void opensWithTheCachedBitmap() {
        // The red 100x100 cached bitmap becomes the only image graphic; a plain open adds none.
        assertEquals(Color.RED, onlyImageCentre(openCached(solid(Color.RED, 100))));
        assertEquals(0, graphics(openEmpty(), R.id.imgPhotoEditorImage).size());
    }

    @Test
    public void opensWithAnImageIntent() throws Exception {
        // An ACTION_EDIT intent whose data is the PNG's URI.
        EditImageActivity a = open(new Intent(Intent.ACTION_EDIT, pngUri(), app, EditImageActivity.class));
        // Both layers' loads add to the photo editor: the image comes twice. (Robolectric's MediaStore
        // decodes any URI as a blank bitmap, so the pixels are not checked.)
        assertEquals(2, graphics(a, R.id.imgPhotoEditorImage).size());
    }

    @Test
    public void shapeToolDrawsWithTheChosenWidthColourOpacityAndKind() {
        EditImageActivity a = openEmpty();
        tool(a, ToolType.SHAPE);
        View sheet = shown(a, ShapeBSFragment.class).requireView();
        ((SeekBar) sheet.findViewById(R.id.sbSize)).setProgress(30);
        ((SeekBar) sheet.findViewById(R.id.sbOpacity)).setProgress(50);
        // Progress 30 on the size bar and 50 on the opacity bar become the stroke width and the
        // alpha checked below; position 6 picks the colour whose RGB is 1E88E5.
        pick(sheet.findViewById(R.id.rvColors), 6);
        // Radios and expected shape classes pair by index, and the arrow and the line both produce
        // a LineShape.
        int[] radios = {R.id.ovalRadioButton, R.id.rectRadioButton, R.id.lineRadioButton, R.id.arrowRadioButton, R.id.brushRadioButton};
        String[] kinds = {"OvalShape", "RectangleShape", "LineShape", "LineShape", "BrushShape"};
        DrawingView drawing = drawing(a);
        for (int i = 0; i < radios.length; i++) {
            ((RadioButton) sheet.findViewById(radios[i])).setChecked(true);
            // Each stroke runs 10 px lower than the last, at y = 60, 70, ..., 100, so each kind
            // gets its own shape.
            stroke(drawing, 20, 120, 60 + 10 * i);
            // The path list keeps every shape drawn so far, so after the i-th stroke it holds i +
            // 1 shapes, with the newest last.
            List<ShapeAndPaint> shapes = drawing.getDrawingPath().first;
            assertEquals(i + 1, shapes.size());
            ShapeAndPaint last = shapes.get(i);
            assertEquals(kinds[i], last.getShape().getClass().getSimpleName());
            assertEquals(30f, last.getPaint().getStrokeWidth(), 0f);
            // The opacity bar's progress becomes the paint's alpha directly: 50 here.
            assertEquals(Color.argb(50, 0x1E, 0x88, 0xE5), last.getPaint().getColor());
        }
    }

    @Test
    public void eraserClearsWhatTheShapeToolDrew() {
        EditImageActivity a = openEmpty();
        tool(a, ToolType.SHAPE);
        DrawingView drawing = drawing(a);
        // One bitmap the size of the drawing view, rendered into once after each tool.
        Bitmap shown = Bitmap.createBitmap(drawing.getWidth(), drawing.getHeight(), Bitmap.Config.ARGB_8888);
        stroke(drawing, 20, 200, 100);
        drawing.draw(new Canvas(shown));
        // The stroke along y = 100 from x = 20 to 200 covers (110, 100), so that pixel is not
        // transparent.
        assertNotEquals(0, Color.alpha(shown.getPixel(110, 100)));
        tool(a, ToolType.ERASER);
        // The eraser pass runs from 10 to 210, wider than the shape, so it covers the sampled
        // pixel.
        stroke(drawing, 10, 210, 100);
        // Clearing the first render means only the drawing after erasing is checked.
        shown.eraseColor(0);
        drawing.draw(new Canvas(shown));
        assertEquals(0, Color.alpha(shown.getPixel(110, 100)));
    }

    @Test
    public void textToolAddsTextAndALongPressReEditsIt() {
        EditImageActivity a = openEmpty();
        tool(a, ToolType.TEXT);
        // Done is pressed with the input still empty.
        shown(a, TextEditorDialog.class).requireView().findViewById(R.id.txtTextDone).performClick();
        idle();
        assertEquals(0, graphics(a, R.id.tvPhotoEditorText).size()); // empty text adds nothing

        tool(a, ToolType.TEXT);
        View dialog = shown(a, TextEditorDialog.class).requireView();
        ((EditText) dialog.findViewById(R.id.editTextInput)).setText("Hola");
        // Position 2 in the text colour list, checked below as 0xFFE53935.
        pick(dialog.findViewById(R.id.rvTextColors), 2);
        dialog.findViewById(R.id.txtTextDone).performClick();
        idle();
        assertNull(shown(a, TextEditorDialog.class));
        List<View> texts = graphics(a, R.id.tvPhotoEditorText);
        assertEquals(1, texts.size());
        TextView text = (TextView) texts.get(0);
        assertEquals("Hola", text.getText().toString());
        assertEquals(0xFFE53935, text.getCurrentTextColor());

        View root = text;
        while (root.getParent() != a.findViewById(R.id.photoEditorView)) root = (View) root.getParent();
        long t = SystemClock.uptimeMillis();
        float x = root.getWidth() / 2f, y = root.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the pointer down for one second of looper time passes the long-press timeout
        // before the up event arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // The long press reopens the editor dialog with the graphic's text and colour already
        // filled in.
        dialog = shown(a, TextEditorDialog.class).requireView();
        EditText input = dialog.findViewById(R.id.editTextInput);
        assertEquals("Hola", input.getText().toString());
        assertEquals(0xFFE53935, input.getCurrentTextColor());
        input.setText("Adios");
        dialog.findViewById(R.id.txtTextDone).performClick();
        idle();
        // The edit changes the same TextView in place and adds no second graphic.
        assertEquals(1, graphics(a, R.id.tvPhotoEditorText).size());
        assertEquals("Adios", text.getText().toString());
        assertEquals(0xFFE53935, text.getCurrentTextColor());
    }

    @Test
    public void filterStripAppliesAFilterAndBackClosesIt() {
        EditImageActivity a = openCached(solid(Color.RED, 100));
        RecyclerView strip = a.findViewById(R.id.rvFilterView);
        // A hidden strip sits at or past the right edge of the root view, so the root width marks
        // off-screen.
        int offScreen = a.findViewById(R.id.rootView).getWidth();
        assertTrue(strip.getLeft() >= offScreen);
        tool(a, ToolType.FILTER);
        // The filter tool slides the strip in to left 0.
        assertEquals(0, strip.getLeft());
        ViewGroup layer = a.findViewById(R.id.photoEditorView);
        View filterView = null;
        for (int i = 0; i < layer.getChildCount(); i++) {
            // Keeps the last ImageFilterView among the layer's children.
            if (layer.getChildAt(i) instanceof ImageFilterView) filterView = layer.getChildAt(i);
        }
        // The filter view stays gone until a filter is picked.
        assertEquals(View.GONE, filterView.getVisibility());
        pick(strip, 9);
        assertEquals(View.VISIBLE, filterView.getVisibility());
        // Back is taken by the open strip: it slides out, the activity keeps running, and no save
        // prompt appears.
        back(a); // closes the strip only
        assertTrue(strip.getLeft() >= offScreen);
        assertFalse(a.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void emojiToolAddsTheTappedEmoji() {
        EditImageActivity a = openEmpty();
        tool(a, ToolType.EMOJI);
        pick(shown(a, EmojiBSFragment.class).requireView().findViewById(R.id.rvSheetItems), 2);
        assertNull(shown(a, EmojiBSFragment.class));
        List<View> texts = graphics(a, R.id.tvPhotoEditorText);
        assertEquals(1, texts.size());
        assertEquals(app.getResources().getStringArray(R.array.editor_emojis)[2], ((TextView) texts.get(0)).getText().toString());
    }

    @Test
    public void stickerStripOpensTheFirstCategoryAndLocksTheOthersForAnUnpaidUser() throws Exception {
        // The premium dialog's products, loaded as Splash loads them (the billing stand-in: unpaid).
        BillingManager billing = DataHolder.productManager;
        // A started activity gives the billing client its context, as Splash does.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        billing.billingClient = BillingClient.newBuilder(splash).setListener(billing.purchasesUpdatedListener)
                .enablePendingPurchases().build();
        billing.connect();
        // The check passes once the product list has a value, which the premium dialog needs.
        awaitAndRecheck(() -> billing.products.getValue() != null);

        // Two categories keyed 1 and 2: the first holds green and yellow stickers, the second only
        // blue.
        StickerUtils.INSTANCE.getStickerCache().put(1, Arrays.asList(solid(Color.GREEN, 50), solid(Color.YELLOW, 50)));
        StickerUtils.INSTANCE.getStickerCache().put(2, Arrays.asList(solid(Color.BLUE, 50)));
        EditImageActivity a = openEmpty();
        tool(a, ToolType.STICKER);
        RecyclerView strip = a.findViewById(R.id.rvStickersView);
        assertEquals(0, strip.getLeft());
        // One strip entry per cache key.
        assertEquals(2, strip.getAdapter().getItemCount());
        // The lock badge is hidden on the first category and shown on the second.
        assertEquals(View.GONE, strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.subcriciones).getVisibility());
        assertEquals(View.VISIBLE, strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.subcriciones).getVisibility());

        pick(strip, 0);
        RecyclerView grid = shown(a, BitmapListFragment.class).requireView().findViewById(R.id.rvSheetItems);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Position 1 in the first category's grid is the yellow sticker; picking it closes the
        // sheet and adds the sticker as an image graphic.
        pick(grid, 1);
        assertNull(shown(a, BitmapListFragment.class));
        assertEquals(Color.YELLOW, onlyImageCentre(a));

        // Tapping the locked category opens the billing dialog instead of its grid, and no sticker
        // is added.
        pick(strip, 1);
        assertNull(shown(a, BitmapListFragment.class));
        awaitAndRecheck(() -> ShadowDialog.getLatestDialog() instanceof BillingDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Color.YELLOW, onlyImageCentre(a));
        ShadowDialog.getLatestDialog().dismiss();
        back(a); // closes the strip only
        // After the back press the strip has left position 0, and the editor is still open.
        assertTrue(strip.getLeft() > 0);
        assertFalse(a.isFinishing());
    }

    @Test
    public void undoAndRedo() {
        EditImageActivity a = openCached(solid(Color.RED, 100));
        // Undo removes the only graphic, the cached image.
        a.findViewById(R.id.imgUndo).performClick();
        idle();
        assertEquals(0, graphics(a, R.id.imgPhotoEditorImage).size());
        // Redo puts the same red image back.
        a.findViewById(R.id.imgRedo).performClick();
        idle();
        assertEquals(Color.RED, onlyImageCentre(a));
    }

    @Test
    public void cameraAsksForThePermissionThenAddsThePhoto() {
        EditImageActivity a = openEmpty();
        a.findViewById(R.id.imgCamera).performClick();
        // A click without the permission first opens the permission screen, with request code 987.
        assertEquals(987, shadowOf(a).getNextStartedActivityForResult().requestCode); // the permission screen
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
        // -1 is PERMISSION_DENIED: the editor shows the no-permission toast and starts no camera.
        a.onRequestPermissionsResult(987, request.requestedPermissions, new int[] {-1});
        assertEquals(app.getString(R.string.crop_image_activity_no_permissions), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // 0 is PERMISSION_GRANTED; with the grant recorded on the application, the editor now
        // starts the capture intent.
        a.onRequestPermissionsResult(987, request.requestedPermissions, new int[] {0});
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // A cancelled capture adds nothing.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, graphics(a, R.id.imgPhotoEditorImage).size());

        // With the permission already held, the click skips the permission screen.
        a.findViewById(R.id.imgCamera).performClick(); // granted: the camera opens at once
        camera = shadowOf(a).getNextStartedActivityForResult();
        // The captured bitmap arrives in the "data" extra; a 40x40 cyan square becomes the only
        // image graphic.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", solid(Color.CYAN, 40)));
        idle();
        assertEquals(Color.CYAN, onlyImageCentre(a));
    }

    @Test
    public void galleryResultAddsThePicture() throws Exception {
        EditImageActivity a = openEmpty();
        a.findViewById(R.id.imgGallery).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        Intent get = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());
        // A cancelled pick adds nothing; an OK result carrying the PNG's URI adds one image
        // graphic.
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, graphics(a, R.id.imgPhotoEditorImage).size());
        a.findViewById(R.id.imgGallery).performClick();
        chooser = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(pngUri()));
        idle();
        assertEquals(1, graphics(a, R.id.imgPhotoEditorImage).size());
    }

    @Test
    public void backOffersToSaveOrDiscardChanges() {
        EditImageActivity empty = openEmpty();
        back(empty);
        // With no graphics, back finishes the editor straight away and shows no dialog.
        assertTrue(empty.isFinishing()); // nothing to save: no dialog
        assertNull(ShadowDialog.getLatestDialog());

        EditImageActivity a = openCached(solid(Color.RED, 100));
        back(a);
        AlertDialog dialog = alert(R.string.msg_save_image);
        // The negative button only closes the dialog, and the editor stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        back(a);
        // The neutral button discards: the editor finishes and the stickers folder stays empty.
        alert(R.string.msg_save_image).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(a.isFinishing());
        assertEquals(0, StickerUtils.INSTANCE.getStickersDir(app).listFiles().length);
    }

    /** Opens the store as the app's start does, so the save meets an existing database. */
    StickerDao dao() {
        return offMain(() -> {
            // Getting the instance on a background thread and reading once makes the database
            // exist before a save reaches it.
            StickerDao dao = AppDatabase.DatabaseFactory.getInstance(app, new AppExecutors()).stickerDao();
            dao.getAll();
            return dao;
        });
    }

    /** The rows of a pack once the save's background job wrote one more. */
    static List<Sticker> rowsAfterSave(StickerDao dao, int pack, int rows) throws Exception {
        // Polls the pack's row count until it reaches the expected number, then reads the rows in
        // a second query.
        awaitAndRecheck(() -> offMain(() -> dao.countByPack(pack)) == rows);
        return offMain(() -> dao.getStickersByPack(pack));
    }

    /** The file names the provider lists for a pack, queried as WhatsApp does. */
    List<String> providerStickers(int pack) {
        return offMain(() -> {
            List<String> names = new ArrayList<>();
            // The provider's stickers path, with the pack number as its last segment.
            Uri uri = Uri.parse("content://sticker.wastickerapps.animated.stickercontentprovider/stickers/" + pack);
            try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
                while (c.moveToNext()) names.add(c.getString(0));
            }
            return names;
        });
    }

    @Test
    public void saveCompositesBothLayersIntoAStickerOfThePack() throws Exception {
        StickerDao dao = dao();
        StickerUtils.saveAuxBitmap(app, solid(Color.RED, 100));
        Intent start = new Intent(app, EditImageActivity.class).putExtra("BITMAP_CACHE", true);
        EditImageActivity a = open(start);
        View layer = a.findViewById(R.id.photoEditorView);
        // The saved sticker is 512 px square, so multiplying a layer coordinate by this factor
        // gives a sticker pixel; for a layer 1024 px wide the factor is 0.5.
        float scale = 512f / layer.getWidth();
        View image = graphics(a, R.id.imgPhotoEditorImage).get(0);
        int[] at = new int[2], origin = new int[2];
        image.getLocationInWindow(at);
        layer.getLocationInWindow(origin);
        // The image's top right corner, under the graphic's crop button.
        int cornerX = (int) ((at[0] - origin[0] + image.getWidth() - 4) * scale), cornerY = (int) ((at[1] - origin[1] + 4) * scale);
        tool(a, ToolType.SHAPE);
        View sheet = shown(a, ShapeBSFragment.class).requireView();
        ((SeekBar) sheet.findViewById(R.id.sbSize)).setProgress(10);
        pick(sheet.findViewById(R.id.rvColors), 6);
        stroke(drawing(a), 0, layer.getWidth(), layer.getHeight() / 2f);

        back(a);
        // The positive button saves, and the editor finishes with result code 231 and its starting
        // intent as the result.
        alert(R.string.msg_save_image).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitAndRecheck(a::isFinishing);
        assertEquals(231, shadowOf(a).getResultCode());
        assertSame(start, shadowOf(a).getResultIntent());

        // The save writes one row to pack 1; the row's unique id is the file name in the stickers
        // folder.
        List<Sticker> rows = rowsAfterSave(dao, 1, 1);
        File saved = new File(StickerUtils.INSTANCE.getStickersDir(app), rows.get(0).idStickerUnique);
        Bitmap sticker = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(512, sticker.getWidth());
        assertEquals(512, sticker.getHeight());
        // The blue line is drawn over the red image, so the shape layer is composited on top.
        int line = sticker.getPixel(256, 256); // the shape layer, on top of the image
        // 40 px above the line is plain red image.
        int red = sticker.getPixel(256, 256 - 40);
        int corner = sticker.getPixel(cornerX, cornerY);
        // A point near the top-left corner, outside the image, stays transparent.
        int outside = sticker.getPixel(10, 10);
        assertTrue(Integer.toHexString(line), Color.blue(line) > 180 && Color.red(line) < 80);
        assertTrue(Integer.toHexString(red), Color.red(red) > 200 && Color.blue(red) < 60);
        assertTrue(Integer.toHexString(corner), Color.red(corner) > 200 && Color.blue(corner) < 60);
        assertTrue(Integer.toHexString(outside), Color.alpha(outside) < 10);
        // The provider lists the new file under pack 1.
        assertTrue(providerStickers(1).contains(saved.getName()));
    }

    @Test
    public void aPackHolds29SoTheNextSaveStartsAPack() throws Exception {
        StickerDao dao = dao();
        offMain(() -> {
            // Pack 1 is filled with 29 rows at positions 0 to 28, which is a full pack.
            for (int i = 0; i < 29; i++) dao.insert(new Sticker(1, i, "old" + i));
            return null;
        });
        EditImageActivity a = openCached(solid(Color.RED, 100));
        // The done menu item opens the save prompt, which here shows the second message because
        // the current pack is full.
        assertTrue(shadowOf(a).clickMenuItem(R.id.done));
        idle();
        alert(R.string.msg_save_image_2).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitAndRecheck(a::isFinishing);
        assertEquals(231, shadowOf(a).getResultCode());
        // The save starts pack 2 at position 1, and pack 1 keeps its 29 rows.
        Sticker row = rowsAfterSave(dao, 2, 1).get(0);
        assertEquals(1, row.posicionSticker);
        assertTrue(new File(StickerUtils.INSTANCE.getStickersDir(app), row.idStickerUnique).exists());
        assertEquals(29, (int) offMain(() -> dao.countByPack(1)));
        assertTrue(providerStickers(2).contains(row.idStickerUnique));

        // The next save follows it in the new pack.
        a = openCached(solid(Color.BLUE, 100));
        assertTrue(shadowOf(a).clickMenuItem(R.id.done));
        idle();
        alert(R.string.msg_save_image_2).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitAndRecheck(a::isFinishing);
        // A second save goes on in pack 2 and takes position 2.
        assertEquals(2, rowsAfterSave(dao, 2, 2).get(1).posicionSticker);
    }
}
