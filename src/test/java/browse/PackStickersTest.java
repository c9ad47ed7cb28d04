/*
 * Drives the sticker grid screen of a single pack under Robolectric with native graphics. The
 * tests check that downloaded images fill the grid, that a long press opens a preview that follows
 * a drag, that the edit button hands a sticker to the editor, and that the share, add and back
 * buttons start the expected intents. Every test goes through open, which starts the screen with
 * the extras a pack list sends. It then polls, laying the RecyclerView out at 1080x4000 each time,
 * until at least three stickers are bound with bitmaps. holder and touch reach bound view holders
 * and dispatch synthetic touches onto the list.
 */
package browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Host.awaitAndRecheck;
import static testing.Host.idle;

import ad.AdsHolder;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.share.StickerApi;
import app.share.StickerDialog;
import app.stickers.dao.AppExecutors;
import app.stickers.dao.Sticker;
import app.stickers.ui.StickersAdapter;
import com.dorrelin.photoediting.EditImageActivity;
import ivan.fernandez.tools.basededatos.AppDatabase;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import model.ImageData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import servers.StandInServers;
import sticker.wastickerapps.animated.R;
import sticker.wastickerspps.animated.vistalistastickers.ListStickersView;
import sticker.wastickerspps.animated.vistaprincipal.MainActivity;
import testing.Host;

/** A Telegram pack's stickers (frutas: four static stickers; estrellas: three animated ones). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PackStickersTest {
    /**
     * Robolectric's application, shared by the database insert, the intents built in open and the
     * preference read in the share test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        // Every test starts with no ad object left in AdsHolder._miAds from an earlier one.
        AdsHolder._miAds = null;
    }

    @Test
    public void gridShowsTheStickersImages() throws Exception {
        // Pack 12 is frutas; the grid must end with four stickers and the loading view gone.
        ListStickersView view = open("frutas", 12, false);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        StickersAdapter adapter = (StickersAdapter) list.getAdapter();
        assertEquals(4, adapter.stickers.size());
        assertEquals(View.GONE, view.findViewById(R.id.loging).getVisibility());
        // Each of the four bound holders keeps a 512-pixel-wide bitmap that is the very object its
        // image view shows. Its centre pixel (256,256) must match the same-numbered file decoded
        // from stubs/servers/telegram/files, so position 0 pairs with frutas-1.png and position 3
        // with frutas-4.png.
        for (int i = 0; i < 4; i++) {
            StickersAdapter.StickerViewHolder holder = holder(list, i);
            assertEquals(512, holder.bitmap.getWidth());
            assertSame(holder.bitmap, ((BitmapDrawable) holder.animationView.getDrawable()).getBitmap());
            Bitmap file = BitmapFactory.decodeFile("stubs/servers/telegram/files/frutas-" + (i + 1) + ".png");
            assertEquals(file.getPixel(256, 256), holder.bitmap.getPixel(256, 256));
        }
    }

    @Test
    public void animatedStickersShowTheirStillThumbnails() throws Exception {
        // Pack 13 is estrellas; animated stickers are listed by their -thumb.png still, so the
        // grid holds a decoded 512-pixel-high image rather than the animation file.
        ListStickersView view = open("estrellas", 13, false);
        StickersAdapter adapter = (StickersAdapter) ((RecyclerView) view.findViewById(R.id.recycler_view)).getAdapter();
        assertEquals(3, adapter.stickers.size());
        assertTrue(adapter.stickers.get(0).url.endsWith("estrellas-1-thumb.png"));
        assertEquals(512, holder(view.findViewById(R.id.recycler_view), 0).bitmap.getHeight());
    }

    @Test
    public void longPressPreviewsAndDragFollowsTheFinger() throws Exception {
        ListStickersView view = open("frutas", 12, false);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        // A long press on the first sticker opens a StickerDialog preview whose image arrives
        // later, hence the poll for a drawable.
        holder(list, 0).animationView.performLongClick();
        StickerDialog preview = (StickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        awaitAndRecheck(() -> preview.imageView.getDrawable() != null);

        // Centre of the second cell in list coordinates; two MOVE events land there, and idle lets
        // the preview switch to the sticker under the finger.
        View second = holder(list, 1).itemView;
        float x = second.getLeft() + second.getWidth() / 2f;
        float y = second.getTop() + second.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_MOVE, x, y);
        touch(list, MotionEvent.ACTION_MOVE, x, y);
        idle();
        // The preview must now show the exact bitmap that holder 1 keeps, and lifting the finger
        // must close it.
        assertSame(holder(list, 1).bitmap, ((BitmapDrawable) preview.imageView.getDrawable()).getBitmap());
        touch(list, MotionEvent.ACTION_UP, x, y);
        idle();
        assertFalse(preview.isShowing());
    }

    @Test
    public void editOpensTheEditorAndItsResultOffersThePacksToWhatsApp() throws Exception {
        // Local stickers in packs 1 and 2 (two stickers: off the review counts).
        Thread db = new Thread(() -> AppDatabase.DatabaseFactory.getInstance(app, new AppExecutors()).stickerDao()
                .insert(new Sticker(1, 0, "a"), new Sticker(2, 0, "b")));
        // The insert runs on its own thread and join waits for it, so both local stickers are
        // stored before the screen opens.
        db.start();
        db.join();
        ListStickersView view = open("frutas", 12, false);
        // Edit on the first sticker shows a loading dialog with its animation visible while that
        // sticker is fetched.
        holder(view.findViewById(R.id.recycler_view), 0).itemView.findViewById(R.id.button_editar).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(View.VISIBLE, loading.findViewById(R.id.animacion).getVisibility());

        ShadowActivity shadow = shadowOf(view);
        // The editor must be started for a result with request code 231 and BITMAP_CACHE set, and
        // only after that does the loading dialog close.
        awaitAndRecheck(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult editor = shadow.getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertTrue(editor.intent.getBooleanExtra("BITMAP_CACHE", false));
        assertEquals(231, editor.requestCode);
        awaitAndRecheck(() -> !loading.isShowing());

        // Returning from the editor with an empty intent makes the screen start one
        // ENABLE_STICKER_PACK intent per local pack, with request code 300. The poll drains
        // started intents and collects their pack ids until two distinct ones are seen. Each must
        // be named TEStickers followed by its id.
        shadow.receiveResult(editor.intent, 231, new Intent());
        Set<String> offered = new HashSet<>();
        awaitAndRecheck(() -> {
            ShadowActivity.IntentForResult offer = shadow.getNextStartedActivityForResult();
            if (offer != null) {
                assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", offer.intent.getAction());
                assertEquals(300, offer.requestCode);
                String id = offer.intent.getStringExtra("sticker_pack_id");
                assertEquals("TEStickers " + id, offer.intent.getStringExtra("sticker_pack_name"));
                offered.add(id);
            }
            return offered.size() == 2;
        });
        // The offered ids are exactly packs 1 and 2, the ones inserted above.
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), offered);
    }

    @Test
    public void editOfAStickerThatDoesNotDownloadClosesTheLoadingDialog() throws Exception {
        ListStickersView view = open("frutas", 12, false);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        // A file that left the server after the grid showed it (its download answers 404), and an
        // animated sticker's own file, from which no image decodes.
        String[] files = {"gone.png", "estrellas-1.tgs"};
        // Each pass replaces the adapter entry at position i with an ImageData under the Telegram
        // base URL, then taps that row's edit button. The loading dialog must show and then close
        // by itself even though no image comes out.
        for (int i = 0; i < files.length; i++) {
            ((StickersAdapter) list.getAdapter()).stickers.set(i,
                    new ImageData(StickerApi.telegramBase + "/file/botYOUR_BOT_TOKEN/" + files[i], files[i], null));
            holder(list, i).itemView.findViewById(R.id.button_editar).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            awaitAndRecheck(() -> !loading.isShowing());
        }
        // Neither failed fetch may launch the editor.
        assertNull(shadowOf(view).getNextStartedActivityForResult());
    }

    @Test
    public void shareAddToTelegramAndBackReachTheirResults() throws Exception {
        ListStickersView view = open("frutas", 12, false);
        // Share starts an intent whose EXTRA_INTENT is a text/plain message carrying the pack's
        // addstickers link.
        view.findViewById(R.id.compartir).performClick();
        Intent share = shadowOf(view).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("https://t.me/addstickers/frutas", share.getStringExtra(Intent.EXTRA_TEXT));

        // Baseline of the server's counter for pack 12, so the check below needs exactly one more
        // hit whatever earlier tests did.
        int counted = StandInServers.telegramCounts.getOrDefault(12, 0);
        view.findViewById(R.id.telergam).performClick();
        Intent telegram = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertEquals("https://t.me/addstickers/frutas", telegram.getDataString());
        // After this click the Botonozao_Telegram value in the package-named preferences must read
        // 2.
        assertEquals(2, app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getInt("Botonozao_Telegram", 0));
        awaitAndRecheck(() -> StandInServers.telegramCounts.getOrDefault(12, 0) == counted + 1);

        // A plain back only finishes the screen; opened with readpack, the screen instead starts
        // MainActivity and then finishes.
        view.findViewById(R.id.atras).performClick();
        assertTrue(view.isFinishing());
        assertEquals(null, shadowOf(view).getNextStartedActivity());

        ListStickersView read = open("frutas", 12, true);
        read.findViewById(R.id.atras).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(read).getNextStartedActivity().getComponent().getClassName());
        assertTrue(read.isFinishing());
    }

    /** Opens the screen as the pack lists do, and waits for the grid's images. */
    private ListStickersView open(String name, int id, boolean readpack) throws Exception {
        // The pack name goes into both titulo and nombre, and readpack is added only when asked
        // for.
        Intent intent = new Intent(app, ListStickersView.class).putExtra("idPack", id).putExtra("titulo", name)
                .putExtra("nombre", name);
        if (readpack) intent.putExtra("readpack", true);
        ListStickersView view = Robolectric.buildActivity(ListStickersView.class, intent).setup().visible().get();
        RecyclerView list = view.findViewById(R.id.recycler_view);
        // Each poll measures and lays out the list at 1080x4000 so RecyclerView binds a holder for
        // every position; without a layout pass, findViewHolderForAdapterPosition returns null.
        awaitAndRecheck(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            StickersAdapter adapter = (StickersAdapter) list.getAdapter();
            // Fewer than three entries means the sticker list has not arrived yet; three is the
            // size of the smallest pack used here, estrellas.
            if (adapter.stickers.size() < 3) return false;
            for (int i = 0; i < adapter.stickers.size(); i++) {
                StickersAdapter.StickerViewHolder holder = holder(list, i);
                // A position counts as ready only once its holder exists, its bitmap is set and
                // its image view shows a BitmapDrawable.
                if (holder == null || holder.bitmap == null || !(holder.animationView.getDrawable() instanceof BitmapDrawable)) return false;
            }
            return true;
        });
        return view;
    }

    private static StickersAdapter.StickerViewHolder holder(RecyclerView list, int position) {
        // Returns null when the position has no bound holder, which open's poll treats as not
        // ready.
        return (StickersAdapter.StickerViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static void touch(RecyclerView list, int action, float x, float y) {
        // Down time and event time are both the current uptime, with no meta state, so each call
        // is a one-off event for the list's touch handling.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
