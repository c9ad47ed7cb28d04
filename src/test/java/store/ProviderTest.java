/*
 * Tests the app's sticker content provider and the import that fills the sticker database from
 * files already in filesDir/stickers. setUp writes 60 files whose modification times fall as their
 * numbers rise. The tests open the provider through Robolectric and trigger the import with a
 * first metadata query. They poll until every file has a row, then read metadata, sticker lists,
 * file bytes and MIME types through the ContentResolver. Database and resolver calls go through
 * off(), which runs them on a helper thread while the main looper keeps being idled. Other tests
 * cover unknown URIs, an emptied middle pack, the WhatsApp whitelist check and the import as
 * Splash calls it.
 */
package store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import app.stickers.dao.AppExecutors;
import app.stickers.dao.Sticker;
import app.stickers.dao.StickerDao;
import ivan.fernandez.tools.Provider.Provider;
import ivan.fernandez.tools.basededatos.AppDatabase;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sticker.wastickerapps.animated.R;
import stickertools.StickerPackChecker;
import testing.Host;

/**
 * The WhatsApp provider and the first-run import: sticker files already in filesDir/stickers when
 * the database is first opened become packs of 29, oldest first; WhatsApp reads them through the
 * provider.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    /**
     * The authority the provider is created under; every URI here is built on it.
     */
    private static final String AUTHORITY = "sticker.wastickerapps.animated.stickercontentprovider";
    /**
     * Sixty files make pack 1 and pack 2 hold 29 each, leaving 2 for pack 3.
     */
    private static final int FILES = 60;

    private Application app;
    private ContentResolver resolver;
    private File stickersDir;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        stickersDir = new File(app.getFilesDir(), "stickers");
        stickersDir.mkdirs();
        // File s<k> is k seconds older than s0: the oldest is s59, name order is not age order.
        long now = System.currentTimeMillis() / 1000 * 1000;
        for (int k = 0; k < FILES; k++) {
            File file = new File(stickersDir, "s" + k + ".webp");
            Files.write(file.toPath(), ("sticker " + k).getBytes(StandardCharsets.UTF_8));
            // s0 gets now and s59 gets now minus 59 s, so the oldest-first order runs s59, s58 and
            // so on down to s0.
            file.setLastModified(now - k * 1000L);
        }
    }

    /** Runs off the main thread (Room refuses main-thread queries), idling the main looper meanwhile. */
    private static <T> T off(Callable<T> job) throws Exception {
        // The job runs on a new thread while this thread idles the main looper every 5 ms, so
        // anything posted there can run. After 10 s the loop gives up, and get waits one more
        // second before throwing TimeoutException. A job's exception arrives wrapped in
        // ExecutionException.
        FutureTask<T> task = new FutureTask<>(job);
        new Thread(task).start();
        long end = System.currentTimeMillis() + 10_000;
        while (!task.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return task.get(1, TimeUnit.SECONDS);
    }

    private Cursor query(String path) throws Exception {
        // Resolver queries also go through off(), so provider code that reaches the database never
        // runs on the main thread.
        return off(() -> resolver.query(Uri.parse("content://" + AUTHORITY + "/" + path), null, null, null, null));
    }

    private static List<String> column(Cursor cursor, String name) {
        List<String> values = new ArrayList<>();
        // A missing column fails the test. The cursor is read from its current position to the
        // end, then closed.
        int index = cursor.getColumnIndexOrThrow(name);
        while (cursor.moveToNext()) {
            values.add(cursor.getString(index));
        }
        cursor.close();
        return values;
    }

    private byte[] read(String path) throws Exception {
        try (InputStream in = resolver.openInputStream(Uri.parse("content://" + AUTHORITY + "/" + path))) {
            return in.readAllBytes();
        }
    }

    /** Opens the provider as Android does and waits for the import its first query starts. */
    private StickerDao openProvider() throws Exception {
        Robolectric.buildContentProvider(Provider.class).create(AUTHORITY);
        // The first query starts the import. AppDatabase.instance is read only after that query.
        // The loop polls every 20 ms, for up to 10 s, until all 60 rows exist.
        query("metadata").close();
        StickerDao dao = AppDatabase.instance.stickerDao();
        long end = System.currentTimeMillis() + 10_000;
        while (off(() -> dao.getAll().size()) < FILES && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return dao;
    }

    @Test
    public void firstOpenImportsFilesIntoPacksOf29OldestFirst() throws Exception {
        StickerDao dao = openProvider();
        List<Sticker> all = off(dao::getAll);
        assertEquals(FILES, all.size());
        for (int i = 0; i < FILES; i++) {
            Sticker row = all.get(i);
            // Row i holds file s(59 - i), in pack i / 29 + 1 at position i % 29. For example, i =
            // 30 is s29 in pack 2 at position 1, and i = 58 is s1 in pack 3 at position 0.
            assertEquals("s" + (FILES - 1 - i) + ".webp", row.idStickerUnique);
            assertEquals(i / 29 + 1, row.idPack);
            assertEquals(i % 29, row.posicionSticker);
        }
    }

    @Test
    public void whatsAppReadsPacksStickersAndFiles() throws Exception {
        openProvider();
        String appName = app.getString(R.string.app_name);

        Cursor packs = query("metadata");
        assertEquals(4, packs.getCount()); // packs 1..3 and the one being filled
        assertTrue(packs.moveToLast());
        // The last row is pack 4, named app_name plus " 4", with sticker.webp as its tray icon.
        assertEquals("4", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_identifier")));
        assertEquals(appName + " 4", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_name")));
        assertEquals("sticker.webp", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_icon")));
        packs.close();

        Cursor one = query("metadata/2");
        assertEquals(List.of("2"), column(one, "sticker_pack_identifier"));

        List<String> pack1 = column(query("stickers/1"), "sticker_file_name");
        // Pack 1 lists its 29 files oldest first, then telegram.webp as the 30th entry. Pack 3
        // lists its two files and then one telegram.webp.
        assertEquals(30, pack1.size());
        assertEquals("s59.webp", pack1.get(0));
        assertEquals("telegram.webp", pack1.get(29));
        assertEquals(List.of("s1.webp", "s0.webp", "telegram.webp"), column(query("stickers/3"), "sticker_file_name"));

        // Bytes are served under stickers_asset/<pack>/<name>. Stored stickers give the bytes
        // written in setUp, while sticker.webp and telegram.webp match the app's assets.
        assertArrayEquals("sticker 59".getBytes(StandardCharsets.UTF_8), read("stickers_asset/1/s59.webp"));
        try (InputStream tray = app.getAssets().open("sticker.webp")) {
            assertArrayEquals(tray.readAllBytes(), read("stickers_asset/1/sticker.webp"));
        }
        try (AssetFileDescriptor filler = resolver.openAssetFileDescriptor(
                Uri.parse("content://" + AUTHORITY + "/stickers_asset/1/telegram.webp"), "r");
             InputStream asset = app.getAssets().open("telegram.webp")) {
            assertArrayEquals(asset.readAllBytes(), filler.createInputStream().readAllBytes());
        }

        String base = "content://" + AUTHORITY + "/";
        // Metadata and sticker lists take vnd.android.cursor dir or item types with the authority
        // and table name. Files, both under stickers_asset and at the stickers directory's
        // absolute path without its leading slash, are typed image/webp.
        assertEquals("vnd.android.cursor.dir/vnd." + AUTHORITY + ".metadata", resolver.getType(Uri.parse(base + "metadata")));
        assertEquals("vnd.android.cursor.item/vnd." + AUTHORITY + ".metadata", resolver.getType(Uri.parse(base + "metadata/1")));
        assertEquals("vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers", resolver.getType(Uri.parse(base + "stickers/1")));
        assertEquals("image/webp", resolver.getType(Uri.parse(base + "stickers_asset/sticker.webp")));
        assertEquals("image/webp", resolver.getType(Uri.parse(base + stickersDir.getAbsolutePath().substring(1) + "/s0.webp")));
    }

    @Test
    public void unknownUrisAndPacks() throws Exception {
        openProvider();
        // A pack with no rows is listed with the filler only; any numeric id gets a metadata row.
        assertEquals(List.of("telegram.webp", "telegram.webp", "telegram.webp"), column(query("stickers/99"), "sticker_file_name"));
        assertEquals(List.of("99"), column(query("metadata/99"), "sticker_pack_identifier"));
        // The provider throws IllegalArgumentException for an unknown path. Through off() it
        // arrives as the cause of an ExecutionException, while getType called directly throws it
        // plainly. A missing file yields null, not an exception.
        try {
            query("packs");
            fail("unknown URI answered");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
        try {
            resolver.getType(Uri.parse("content://" + AUTHORITY + "/packs"));
            fail("unknown URI typed");
        } catch (IllegalArgumentException expected) {
        }
        assertNull(resolver.openAssetFileDescriptor(Uri.parse("content://" + AUTHORITY + "/stickers_asset/1/none.webp"), "r"));
    }

    /**
     * The pack count the provider (and the main, pack, WhatsApp-tab and editor screens) loop over
     * is the highest pack id.
     */
    @Test
    public void emptiedMiddlePackDoesNotHideLaterPacks() throws Exception {
        StickerDao dao = openProvider();
        // Deleting every row of pack 2 leaves a gap between pack 1 and pack 3.
        off(() -> {
            for (Sticker row : dao.stickersForPack(2)) {
                dao.delete(dao.findById(row.idStickerUnique));
            }
            return null;
        });
        // Metadata still lists packs 1 to 4 and pack 3 keeps its stickers, so the gap hides
        // nothing after it.
        assertEquals(List.of("1", "2", "3", "4"), column(query("metadata"), "sticker_pack_identifier"));
        assertEquals(List.of("s1.webp", "s0.webp", "telegram.webp"), column(query("stickers/3"), "sticker_file_name"));
        // The like/editor path: the next sticker goes after the last pack's count.
        off(() -> {
            // getLastPack and lastDay both stay 3, and count(3) is pack 3's two stickers. s30,
            // which sat at pack 2 position 0, is gone. A sticker inserted at pack 3 position 2
            // must be listed after s1 and s0 and before the filler.
            assertEquals(3, dao.getLastPack());
            assertEquals(3, dao.lastDay());
            assertEquals(2, dao.count(3));
            assertEquals(0, dao.countForDay(2));
            assertNull(dao.findByKey("s30.webp"));
            dao.insert(new Sticker(3, 2, "new.webp"));
            return null;
        });
        assertEquals(List.of("s1.webp", "s0.webp", "new.webp", "telegram.webp"), column(query("stickers/3"), "sticker_file_name"));
    }

    /** WhatsApp's whitelist provider, as WhatsApp answers: result 1 for the packs it has. */
    public static class WhatsAppWhitelist extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Answers 1 only for path /is_whitelisted with this app's authority and identifier
            // "2"; every other query gets 0.
            boolean added = uri.getPath().equals("/is_whitelisted") && AUTHORITY.equals(uri.getQueryParameter("authority"))
                    && "2".equals(uri.getQueryParameter("identifier"));
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            cursor.addRow(new Object[]{added ? 1 : 0});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The screens send WhatsApp a pack only when it says the pack isn't added (or isn't installed). */
    @Test
    public void packCheckAsksWhatsApp() throws Exception {
        // Without WhatsApp installed, pack 2 reads as not added. Once the package and its
        // whitelist provider exist, pack 2 reads as added and pack 3 does not.
        assertFalse(StickerPackChecker.isPackAdded(app, "2"));
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        whatsApp.applicationInfo = new ApplicationInfo();
        whatsApp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        Robolectric.buildContentProvider(WhatsAppWhitelist.class).create("com.whatsapp.provider.sticker_whitelist_check");
        assertTrue(StickerPackChecker.isPackAdded(app, "2"));
        assertFalse(StickerPackChecker.isPackAdded(app, "3"));
    }

    /** Splash's first-run import (pref Primera_Lectur_db unset) on a database that is new here too. */
    @Test
    public void splashImportOnNewDatabaseStoresEachFileOnce() throws Exception {
        // Creates the database first, then calls the import directly, without the provider.
        AppDatabase db = AppDatabase.DatabaseFactory.getInstance(app, new AppExecutors());
        off(() -> {
            AppDatabase.DatabaseFactory.importStickerFiles(app, db);
            return null;
        });
        // The import OpenCallback queued on the disk thread has run once this does.
        off(() -> {
            // A no-op task queued on diskIO; get() returns once the executor has reached it.
            FutureTask<Void> after = new FutureTask<>(() -> null);
            new AppExecutors().diskIO().execute(after);
            return after.get();
        });
        // Sixty rows means each file was stored exactly once.
        assertEquals(FILES, (int) off(() -> db.stickerDao().getAll().size()));
    }
}
