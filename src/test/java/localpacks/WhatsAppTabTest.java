/*
 * Tests the main screen's second tab, which lists the local packs. setUp seeds pack 1 with 29
 * stickers and pack 2 with "a" and "b", and copies a PNG into files/stickers for a and b. It then
 * starts MainActivity, selects tab 1 and finds the StickersFragment's list. The helpers read views
 * out of bound rows by adapter position. Packs are listed newest first, so row 0 is pack 2, and
 * sticker always looks in row 0's grid. The h2000dp qualifier gives a 2000dp-tall screen, so both
 * pack rows can be bound at once.
 */
package localpacks;

import static localpacks.Packs.dao;
import static localpacks.Packs.stickers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Host.await;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import ad.AdsHolder;
import app.share.StickerState;
import app.share.StickerUtils;
import app.stickers.dao.Sticker;
import app.stickers.ui2.PackListAdapter;
import app.stickers.ui2.StickersFragment;
import com.dorrelin.photoediting.EditImageActivity;
import com.google.android.material.tabs.TabLayout;
import com.like.LikeButton;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import sticker.wastickerapps.animated.R;
import sticker.wastickerspps.animated.vistaprincipal.MainActivity;
import testing.Host;

/** The WhatsApp tab of the main screen with a full pack 1 and pack 2 holding stickers a, b. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WhatsAppTabTest {
    private MainActivity activity;
    private RecyclerView packs;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        StickerState.INSTANCE.getListeners().clear();
        StickerUtils.INSTANCE.setDownloading(false);
        AdsHolder._miAds = null;
        // Positions 0 to 28 make 29 stickers, matching "29/29". Pack 2 holds a at position 0 and b
        // at position 1, shown as "2/29".
        dao(() -> {
            for (int i = 0; i < 29; i++) stickers().insert(new Sticker(1, i, "full" + i));
            stickers().insert(new Sticker(2, 0, "a"), new Sticker(2, 1, "b"));
            return null;
        });
        // Files are named after the stickers' idStickerUnique. Files.copy throws
        // FileAlreadyExistsException if a target already exists, so it needs an empty stickers
        // directory.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "stickers");
        dir.mkdirs();
        for (String name : new String[] {"a", "b"}) {
            Files.copy(Paths.get("stubs/servers/telegram/files/gatitos-1.png"), new File(dir, name).toPath());
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The tab is selected before the search, so the StickersFragment is among the fragments.
        // If none were found, tab would stay null and requireView would throw
        // NullPointerException.
        tabs.getTabAt(1).select();
        StickersFragment tab = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StickersFragment) tab = (StickersFragment) f;
        }
        packs = tab.requireView().findViewById(R.id.recycler_view);
        // Row 0's grid shows 3 children for pack 2's two stickers; after one is deleted, the count
        // drops to 2.
        await(() -> packs.getAdapter().getItemCount() == 2 && counter(1).length() > 0 && grid(0).getChildCount() == 3);
    }

    private PackListAdapter.PackViewHolder row(int position) {
        return (PackListAdapter.PackViewHolder) packs.findViewHolderForAdapterPosition(position);
    }

    /**
     * Returns "" while the row has no holder, so it can be polled before layout without throwing.
     */
    private String counter(int position) {
        return row(position) == null ? "" : row(position).binding.header.counter.getText().toString();
    }

    private RecyclerView grid(int position) {
        return row(position).binding.content.grid;
    }

    /**
     * For example, sticker(0, R.id.button_compartir) is the heart of "a", and sticker(1,
     * R.id.button_editar) is b's edit button.
     */
    private View sticker(int position, int id) {
        return grid(0).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsPacksNewestFirstWithCountsAndOpensThem() {
        String app = activity.getString(R.string.app_name);
        assertEquals(app + " 2", row(0).binding.header.title.getText().toString());
        assertEquals("2/29", counter(0));
        assertEquals(app + " 1", row(1).binding.header.title.getText().toString());
        assertEquals("29/29", counter(1));
        assertEquals(View.GONE, row(1).binding.content.panel.getVisibility());
        assertEquals(0f, row(1).binding.header.arrow.getRotation(), 0f);
        assertEquals(View.VISIBLE, row(0).binding.content.panel.getVisibility());
        // Stickers already saved in a local pack show their heart as liked.
        assertTrue(((LikeButton) sticker(0, R.id.button_compartir)).isLiked());

        row(0).binding.header.root.performClick();
        assertEquals(View.GONE, row(0).binding.content.panel.getVisibility());
        assertEquals(0f, row(0).binding.header.arrow.getRotation(), 0f);
        row(1).binding.header.root.performClick();
        assertEquals(View.VISIBLE, row(1).binding.content.panel.getVisibility());
        assertEquals(180f, row(1).binding.header.arrow.getRotation(), 0f);
    }

    @Test
    public void addButtonSendsTheEnableIntentForItsPackUnderItsOwnCodeOrToastsWithoutWhatsApp() throws Exception {
        // The add button hides itself on click. The enable intent for pack 2 goes out under code
        // 300, with id "2" and the name ending " 2".
        row(0).binding.header.addButton.performClick();
        assertEquals(View.GONE, row(0).binding.header.addButton.getVisibility());
        ShadowActivity shadow = shadowOf(activity);
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult sent = shadow.getNextStartedActivityForResult();
        assertEquals(300, sent.requestCode);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent.intent.getAction());
        assertEquals("2", sent.intent.getStringExtra("sticker_pack_id"));
        assertEquals("sticker.wastickerapps.animated.stickercontentprovider", sent.intent.getStringExtra("sticker_pack_authority"));
        assertEquals(activity.getString(R.string.app_name) + " 2", sent.intent.getStringExtra("sticker_pack_name"));
        // Feeding RESULT_OK back under code 300 must not be handled as a picked image, so no toast
        // may appear after the 500 ms sleep and idle.
        shadow.receiveResult(sent.intent, Activity.RESULT_OK, null);
        Thread.sleep(500);
        Host.idle();
        assertNull("WhatsApp's OK read as a picked image", ShadowToast.getTextOfLatestToast());

        // checkActivities(true) makes startActivity throw ActivityNotFoundException when no
        // activity answers the intent, and the app then toasts "ERROR".
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(1).binding.header.addButton.performClick();
        await(() -> "ERROR".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void fabOffersEveryPackWhatsAppLacksAndSaysWhenNoneIsLeft() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // The fab sends one enable intent for each pack the receiving app lacks. The wait keeps
        // collecting ids as the intents arrive, until both "1" and "2" are seen.
        activity.findViewById(R.id.fab).performClick();
        Set<String> offered = new HashSet<>();
        await(() -> {
            ShadowActivity.IntentForResult sent = shadow.getNextStartedActivityForResult();
            if (sent != null) offered.add(sent.intent.getStringExtra("sticker_pack_id"));
            return offered.size() == 2;
        });
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), offered);

        // Once every sticker is deleted, the fab offers nothing and instead shows a dialog whose
        // titulo holds the yaanadidowhassap string. The loop checks every shown dialog, not only
        // the latest.
        dao(() -> {
            for (Sticker s : stickers().getAll()) stickers().delete(s);
            return null;
        });
        activity.findViewById(R.id.fab).performClick();
        String message = activity.getString(R.string.yaanadidowhassap);
        // The one-element array lets the lambda hand back the dialog it found, because a lambda
        // can only capture effectively final locals.
        Dialog[] shown = new Dialog[1];
        await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView title = d.isShowing() ? d.findViewById(R.id.titulo) : null;
                if (title != null && message.contentEquals(title.getText())) shown[0] = d;
            }
            return shown[0] != null;
        });
        Dialog added = shown[0];
        // Pressing boton closes the dialog and starts nothing for result.
        added.findViewById(R.id.boton).performClick();
        assertFalse(added.isShowing());
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void editButtonAndFabOpenTheEditor() throws Exception {
        // Editing b writes its bitmap to cacheDir/auxBitmap and opens EditImageActivity under code
        // 231 with BITMAP_CACHE true. The started intent is read right after the click, with no
        // wait.
        sticker(1, R.id.button_editar).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(231, edit.requestCode);
        assertEquals(EditImageActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertTrue(edit.intent.getBooleanExtra("BITMAP_CACHE", false));
        assertTrue(new File(activity.getCacheDir(), "auxBitmap").length() > 0);

        // fab_editor opens the same editor without a BITMAP_CACHE extra.
        activity.findViewById(R.id.fab_editor).performClick();
        ShadowActivity.IntentForResult empty = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), empty.intent.getComponent().getClassName());
        assertFalse(empty.intent.hasExtra("BITMAP_CACHE"));
    }

    @Test
    public void unlikeDeletesTheStickerAfterOk() throws Exception {
        // Unliking "a" first opens a dialog titled delete_sticker. Only its boton deletes the file
        // and the store row; the counter then reads "1/29" and the grid holds 2 children.
        sticker(0, R.id.button_compartir).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(activity.getString(R.string.delete_sticker), ((TextView) confirm.findViewById(R.id.titulo)).getText().toString());
        confirm.findViewById(R.id.boton).performClick();
        await(() -> !confirm.isShowing());

        assertFalse(new File(activity.getFilesDir(), "stickers/a").exists());
        assertNull(dao(() -> stickers().getSticker("a")));
        await(() -> counter(0).equals("1/29") && grid(0).getChildCount() == 2);
    }

    @Test
    public void cancelledUnlikeKeepsTheSticker() throws Exception {
        // While the confirm dialog is open, clicking b's heart changes nothing: b stays liked and
        // no new dialog opens.
        LikeButton heart = (LikeButton) sticker(0, R.id.button_compartir);
        heart.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        LikeButton other = (LikeButton) sticker(1, R.id.button_compartir);
        other.performClick();
        assertTrue(other.isLiked());
        assertTrue(ShadowDialog.getLatestDialog() == confirm);

        // Back cancels the unlike: the heart turns liked again and the file stays. A later click
        // opens a new dialog instead of reusing the old one.
        confirm.onBackPressed();
        await(heart::isLiked);
        assertFalse(confirm.isShowing());
        assertTrue(new File(activity.getFilesDir(), "stickers/a").exists());
        heart.performClick();
        assertTrue(ShadowDialog.getLatestDialog() != confirm);
    }
}
