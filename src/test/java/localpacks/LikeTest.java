/*
 * Tests liking stickers from a pack's grid: openGatitos builds the list activity for idPack 11 and
 * waits for its rows. like clicks one row's heart and returns the intent the activity then starts
 * for result. Each test then checks the pack id offered, the rows the store holds (read through
 * Packs.dao) and the files under files/stickers. setUp clears the StickerState listeners, the
 * downloading flag and AdsHolder._miAds before every test.
 */
package localpacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static localpacks.Packs.dao;
import static localpacks.Packs.stickers;
import static org.robolectric.Shadows.shadowOf;
import static testing.Host.await;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.share.StickerApi;
import app.share.StickerState;
import app.share.StickerUtils;
import app.stickers.dao.Sticker;
import app.stickers.ui.StickersAdapter;
import ad.AdsHolder;
import java.io.File;
import java.util.List;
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
import org.robolectric.shadows.ShadowLog;
import sticker.wastickerapps.animated.R;
import sticker.wastickerspps.animated.vistalistastickers.ListStickersView;
import testing.Host;

/** Liking stickers in a Telegram pack's grid (ListStickersView). */
@RunWith(RobolectricTestRunner.class)
public class LikeTest {

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        StickerState.INSTANCE.getListeners().clear();
        StickerUtils.INSTANCE.setDownloading(false);
        AdsHolder._miAds = null;
    }

    /**
     * The extras idPack, titulo and nombre choose the pack. The wait needs both five items and a
     * bound holder at position 1, because like reaches into bound rows.
     */
    private ListStickersView openGatitos() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListStickersView.class)
                .putExtra("idPack", 11).putExtra("titulo", "Gatitos").putExtra("nombre", "gatitos");
        ListStickersView activity = Robolectric.buildActivity(ListStickersView.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        await(() -> grid.getAdapter().getItemCount() == 5 && grid.findViewHolderForAdapterPosition(1) != null);
        return activity;
    }

    /** Clicks the heart of row position; waits for the pack offer; returns the liked sticker's id. */
    private Intent like(ListStickersView activity, int position) throws Exception {
        // position must have a bound view holder; otherwise the itemView lookup throws
        // NullPointerException.
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        View row = grid.findViewHolderForAdapterPosition(position).itemView;
        // The heart has id button_compartir. peek waits for the started intent without taking it,
        // so the intent is still there when it is read.
        row.findViewById(R.id.button_compartir).performClick();
        ShadowActivity shadow = shadowOf(activity);
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        // This call takes the intent off the record, so the next like waits for a fresh one.
        ShadowActivity.IntentForResult sent = shadow.getNextStartedActivityForResult();
        // Request code 300 is the code under which the offer is expected.
        assertEquals(300, sent.requestCode);
        return sent.intent;
    }

    @Test
    public void likeSavesTheStickerIntoPackOneAndOffersIt() throws Exception {
        // On an empty store the first like goes to pack 1. It leaves one row with idPack 1 and a
        // non-empty file named by its idStickerUnique, and offers pack "1" under the app name plus
        // " 1".
        ListStickersView activity = openGatitos();
        Intent offer = like(activity, 0);

        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", offer.getAction());
        assertEquals("1", offer.getStringExtra("sticker_pack_id"));
        assertEquals("sticker.wastickerapps.animated.stickercontentprovider", offer.getStringExtra("sticker_pack_authority"));
        assertEquals(activity.getString(R.string.app_name) + " 1", offer.getStringExtra("sticker_pack_name"));
        List<Sticker> all = dao(() -> stickers().getAll());
        assertEquals(1, all.size());
        assertEquals(1, all.get(0).idPack);
        File saved = new File(activity.getFilesDir(), "stickers/" + all.get(0).idStickerUnique);
        assertTrue(saved.length() > 0);
        // The latest dialog is the loading dialog, which must be dismissed once the offer is sent.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real decoding: the legacy mode decodes any bytes
    public void aLikedStickerWhoseFileDecodesToNoImageStillOffersThePack() throws Exception {
        // Row 0's data is replaced, and the pack is still offered as "1" even though no file named
        // estrellas-1 is written.
        ListStickersView activity = openGatitos();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        StickersAdapter adapter = (StickersAdapter) grid.getAdapter();
        // An animated sticker's own file (no image decodes from it) in the first row.
        adapter.stickers.set(0, new ImageData(StickerApi.telegramBase + "/file/botYOUR_BOT_TOKEN/estrellas-1.tgs", "estrellas-1", null));
        // onBindViewHolder is called directly so the visible row shows the new entry without
        // waiting for a layout pass.
        adapter.onBindViewHolder(grid.findViewHolderForAdapterPosition(0), 0);

        assertEquals("1", like(activity, 0).getStringExtra("sticker_pack_id"));
        assertFalse(new File(activity.getFilesDir(), "stickers/estrellas-1").exists());
    }

    /**
     * The review request is detected only through logged lines under the PlayCore tag that contain
     * requestInAppReview.
     */
    private static boolean reviewAsked() {
        return ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(l -> l.msg.contains("requestInAppReview"));
    }

    @Test
    public void pastTwentyNineTheNextPackStartsAndEveryFifthLikeAsksForAReview() throws Exception {
        // 28 seeded rows at positions 0 to 27. The first like brings pack 1 to 29, and the second
        // overflows into pack 2.
        dao(() -> {
            for (int i = 0; i < 28; i++) stickers().insert(new Sticker(1, i, "seed" + i));
            return null;
        });
        ListStickersView activity = openGatitos();

        // 28 + 1 = 29 fills pack 1 exactly, so the offer is still pack "1" and no review has been
        // asked for.
        assertEquals("1", like(activity, 0).getStringExtra("sticker_pack_id"));
        assertFalse(reviewAsked());
        // Pack 1 is full, so this like starts pack 2. Its first sticker gets posicionSticker 1,
        // not 0, and the review request shows up in the log.
        Intent offer = like(activity, 1);

        assertTrue(reviewAsked());
        assertEquals("2", offer.getStringExtra("sticker_pack_id"));
        assertEquals(29, (int) dao(() -> stickers().countByPack(1)));
        List<Sticker> pack2 = dao(() -> stickers().getStickersByPack(2));
        assertEquals(1, pack2.size());
        assertEquals(1, pack2.get(0).posicionSticker);
        assertTrue(new File(activity.getFilesDir(), "stickers/" + pack2.get(0).idStickerUnique).exists());

        // The next like follows it in the new pack.
        like(activity, 2);
        // get(1) is the second row getStickersByPack returns for pack 2, which should be the third
        // like at position 2.
        assertEquals(2, dao(() -> stickers().getStickersByPack(2)).get(1).posicionSticker);
    }
}
