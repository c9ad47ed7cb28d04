/*
 * Tests MainActivity after a launch that goes through Splash, as a user's would. start() builds
 * Splash with a launcher intent, waits for the intent Splash starts, and builds MainActivity from
 * that same intent. setUp resets static state shared across tests, so that one test's leftovers
 * cannot steer the next. Tests drive the screen by clicking views and by feeding activity results
 * through Robolectric's shadow. They wait on background work with Host.await and awaitStarted.
 * PackInfoOf answers as WhatsApp's whitelist provider for the editor-result test.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Host.await;
import static testing.Host.awaitStarted;
import static testing.Host.idle;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.share.StickerState;
import billing.dialog.BillingDialog;
import app.stickers.dao.AppExecutors;
import app.stickers.dao.Sticker;
import com.android.billingclient.api.c_2;
import com.google.android.material.tabs.TabLayout;
import featured.FeaturedStore;
import ivan.fernandez.tools.basededatos.AppDatabase;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import model.Category;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import servers.StandInServers;
import sticker.wastickerapps.animated.R;
import sticker.wastickerspps.animated.vistalistastickers.ListStickersView;
import sticker.wastickerspps.animated.vistaprincipal.MainActivity;
import sticker.wastickerspps.animated.vistaprincipal.Splash;
import testing.Host;

/** The main screen's jobs, from MainActivity as the splash starts it, on the stand-ins' sample data. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        app = RuntimeEnvironment.getApplication();
        // Each of these statics is cleared or reset. Otherwise a value set by an earlier test in
        // the same process would change this test's path.
        StandInServers.addedPacks.clear();
        StickerState.isLoading = false;
        c_2.testPurchases.clear();
        StickerState.INSTANCE.getListeners().clear();
    }

    @Test
    public void eachLaunchCounts() throws Exception {
        // Runs two full launches through Splash. The counter Numero_inicios in the package-named
        // prefs must then read exactly 2, so each launch must add one.
        start();
        start();
        assertEquals(2, prefs().getInt("Numero_inicios", 0));
    }

    @Test
    public void menuDialogOpensTheTypedPack() throws Exception {
        MainActivity main = start();
        // "gatitos" is a pack known to StandInServers. Typing it must start ListStickersView with
        // the name and title as extras and close the dialog. StandInServers records the pack as
        // added, possibly after the start, so that check waits.
        typePack(main, "gatitos");
        Intent pack = awaitStarted();
        assertEquals(ListStickersView.class.getName(), pack.getComponent().getClassName());
        assertEquals("gatitos", pack.getStringExtra("nombre"));
        assertEquals("Gatitos", pack.getStringExtra("titulo"));
        assertTrue(!main.dialog.isShowing());
        await(() -> StandInServers.addedPacks.contains("gatitos"));
    }

    @Test
    public void menuDialogSaysWhenThePackIsUnknown() throws Exception {
        MainActivity main = start();
        typePack(main, "no_existe");
        // The toast comes after the lookup fails in the background, so the test waits for any
        // toast. It then compares the text with pack_no_encontrado formatted with the typed name.
        // The dialog stays open and no activity is started.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.pack_no_encontrado, "no_existe"), ShadowToast.getTextOfLatestToast());
        assertTrue(main.dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void thirdPackOfTheDayAsksForPremiumInstead() throws Exception {
        // Seeds ConversionesHoy with today's date in d-MM-yy form and intentos at 2, so the typed
        // pack is the third of the day. The test then expects a BillingDialog to show while the
        // menu dialog stays open, with no activity started.
        String today = new SimpleDateFormat("d-MM-yy").format(new Date());
        prefs().edit().putString("ConversionesHoy", "{\"date\":\"" + today + "\",\"intentos\":2}").commit();
        MainActivity main = start();
        typePack(main, "gatitos");
        await(() -> ShadowDialog.getLatestDialog() instanceof BillingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(main.dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheAppLinkThroughAChooser() throws Exception {
        MainActivity main = start();
        // The compartir click starts its chooser at once, so the next started activity can be read
        // without waiting.
        main.findViewById(R.id.compartir).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the Play Store details prefix is checked; the package id after it is not.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void tabsSwitchThePagerAndBack() throws Exception {
        MainActivity main = start();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager pager = main.findViewById(R.id.pager);
        // Clicking tab 1 must move the pager to page 1. Setting the pager back to 0 must then
        // select tab 0, so the link is tested both ways. idle() lets the posted selection changes
        // run before each check.
        tabs.getTabAt(1).view.performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        idle();
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void featuredStripFillsFromTheBackend() throws Exception {
        // FeaturedStore.items is static. It is emptied so that only what MainActivity loads from
        // the backend counts.
        FeaturedStore.items.clear();
        MainActivity main = start();
        RecyclerView strip = main.findViewById(R.id.especiales);
        // The strip counts as filled only when both entries exist and each reports getLoaded().
        // The backend data must give "Destacados" and then "Nuevos", in that order, and the
        // adapter must show both.
        await(() -> FeaturedStore.items.size() == 2 && FeaturedStore.items.get(0).getLoaded()
                && FeaturedStore.items.get(1).getLoaded());
        List<String> names = new ArrayList<>();
        for (Category category : FeaturedStore.items) names.add(category.getCategoryName());
        assertEquals(List.of("Destacados", "Nuevos"), names);
        assertEquals(2, strip.getAdapter().getItemCount());
    }

    @Test
    public void editorResultRegistersPacksWhatsAppLacksAndRefreshesTheTabs() throws Exception {
        // Installs WhatsApp and makes its whitelist report only pack "1" as added.
        PackInfoOf.whatsappHas("1");
        MainActivity main = start();
        ViewPager pager = main.findViewById(R.id.pager);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        idle();
        // The WhatsApp tab is the page holding fab_editor. Its list starts empty because no
        // stickers are stored yet.
        assertEquals(0, findPacksList(pager).getAdapter().getItemCount());

        // the editor, opened from the WhatsApp tab, saves stickers into packs 1 and 2
        pager.findViewById(R.id.fab_editor).performClick();
        // The editor itself is not run. Its effect is played by inserting stickers for packs 1 and
        // 2. receiveResult then takes the request code from the editor intent started above and
        // delivers 231 as the result code with an empty data intent.
        Intent editor = shadowOf(app).getNextStartedActivity();
        insertStickers(1, 2);
        shadowOf(main).receiveResult(editor, 231, new Intent());

        // Pack 1 is known to WhatsApp, so only pack 2 must be sent, as "TEStickers 2", through
        // ENABLE_STICKER_PACK.
        Intent enable = awaitStarted();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", enable.getAction());
        assertEquals("2", enable.getStringExtra("sticker_pack_id"));
        assertEquals("TEStickers 2", enable.getStringExtra("sticker_pack_name"));
        // The list is looked up again on each poll, because the page may be rebuilt when the tabs
        // refresh. It must end up showing two packs.
        await(() -> {
            RecyclerView list = findPacksList(pager);
            return list != null && list.getAdapter().getItemCount() == 2;
        });
        // The short sleep and idle give any second enable request time to appear. None may appear,
        // since pack 1 is already in WhatsApp.
        Thread.sleep(100);
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedImageLoads() throws Exception {
        MainActivity main = start();
        // A 48x20 green PNG in the cache dir acts as the picked image. Request code 200 with
        // RESULT_OK and the file's URI hands it to MainActivity.
        Bitmap bitmap = Bitmap.createBitmap(48, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File file = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).callOnActivityResult(200, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        File aux = new File(app.getCacheDir(), "auxBitmap");
        // After auxBitmap appears, a short sleep gives its writer time to finish before decoding.
        // The decoded width must still be 48.
        await(aux::exists);
        Thread.sleep(100);
        assertEquals(48, BitmapFactory.decodeFile(aux.getPath()).getWidth());
    }

    /** WhatsApp installed, with its whitelist provider answering for the given pack ids. */
    public static final class PackInfoOf extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself, so whatsappHas can
         * reach query only through class state.
         */
        static List<String> added = new ArrayList<>();

        static void whatsappHas(String... ids) {
            added = List.of(ids);
            PackageInfo whatsapp = new PackageInfo();
            whatsapp.packageName = "com.whatsapp";
            // Installing a package named com.whatsapp makes WhatsApp present to the app. The
            // provider is then registered under WhatsApp's whitelist-check authority.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
            Robolectric.setupContentProvider(PackInfoOf.class, "com.whatsapp.provider.sticker_whitelist_check");
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            // Returns one row with a single "result" column. The value is 1 when the URI's
            // identifier parameter is one of the given ids, otherwise 0.
            cursor.addRow(new Object[]{added.contains(uri.getQueryParameter("identifier")) ? 1 : 0});
            return cursor;
        }

        /**
         * The tests never call the remaining members, which return neutral values.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Pager pages are its children. The page with fab_editor is the WhatsApp tab, and its
     * recycler_view is returned. The result is null while no such page is attached.
     */
    private static RecyclerView findPacksList(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.fab_editor) != null) {
                return pager.getChildAt(i).findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    private void insertStickers(int... packIds) throws Exception {
        // Database writes run on a separate single-thread executor. get() blocks until all inserts
        // are done and rethrows a failure.
        Executors.newSingleThreadExecutor().submit(() -> {
            for (int pack : packIds) {
                // Each sticker goes into its pack at position 0 with key "s" plus the pack id.
                AppDatabase.DatabaseFactory.getInstance(app, new AppExecutors()).stickerDao()
                        .insert(new Sticker(pack, 0, "s" + pack));
            }
            return null;
        }).get();
    }

    private void typePack(MainActivity main, String name) {
        // The dialog must be showing right after the menu click. texto then gets the name, and
        // topost sends it.
        main.findViewById(R.id.menu).performClick();
        assertTrue(main.dialog.isShowing());
        ((EditText) main.dialog.findViewById(R.id.texto)).setText(name);
        main.dialog.findViewById(R.id.topost).performClick();
    }

    /** A plain launch: the splash (billing, consent, ads) opens MainActivity with its intent. */
    private MainActivity start() throws Exception {
        // setPackage keeps the launcher intent resolving inside this app.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Robolectric.buildActivity(Splash.class, launcher).setup();
        // Splash starts its next screen only after its asynchronous steps, so the test waits for
        // that intent. MainActivity is built from the same intent, keeping any extras Splash
        // added.
        Intent intent = awaitStarted();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    /**
     * Opens the prefs file named after the package, which holds the keys these tests read and
     * seed.
     */
    private android.content.SharedPreferences prefs() {
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }
}
