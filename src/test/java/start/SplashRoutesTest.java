package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Host.await;
import static testing.Host.awaitStarted;
import static testing.Host.idle;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.startup.InitializationProvider;
import ad.AdsHolder;
import app.share.StickerState;
import app.share.StickerUtils;
import app.stickers.dao.AppExecutors;
import app.stickers.dao.Sticker;
import app.stickers.dao.StickerDao;
import com.dorrelin.photoediting.EditImageActivity;
import com.android.billingclient.api.c_2;
import data.DataHolder;
import ivan.fernandez.publicidad.InterstitialAdManager;
import ivan.fernandez.tools.basededatos.AppDatabase;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import servers.StandInServers;
import sticker.wastickerapps.animated.R;
import sticker.wastickerspps.animated.vistalistastickers.ListStickersView;
import sticker.wastickerspps.animated.vistaprincipal.MainActivity;
import sticker.wastickerspps.animated.vistaprincipal.Splash;
import testing.Host;

/** The routes of the splash, each from the intent Android delivers. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutesTest {
    private Application app;
    /**
     * Set by launch(). The offline test uses it to pause and resume the very splash it started.
     */
    private ActivityController<Splash> controller;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        app = RuntimeEnvironment.getApplication();
        StickerUtils.INSTANCE.getStickerCache().clear();
        StandInServers.addedPacks.clear();
        InterstitialAdManager.adsEnabled = true;
        StickerState.isLoading = false;
        c_2.testPurchases.clear();
        // Nulled so the plain-launch test can see that the splash sets it again.
        AdsHolder._miAds = null;
        // a process in which billing answered before: LiveData replays it to each new splash
        DataHolder.productManager.subscribed.setValue(false);
    }

    @Test
    public void plainLaunchImportsOnceConnectsBillingLoadsStickerStripsAndOpensMain() throws Exception {
        // One file in the stickers directory gives the first-run import something to store.
        writeStickerFile("uno");
        Splash splash = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Intent main = awaitStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // billing: this splash's client connected and its subscription offer arrived
        assertTrue(DataHolder.productManager.billingClient.isReady());
        // The products LiveData must carry this splash's own billing client, not one left from an
        // earlier launch, and the offer list must hold one product.
        await(() -> DataHolder.productManager.products.getValue().billingClient == DataHolder.productManager.billingClient);
        assertEquals(1, DataHolder.productManager.products.getValue().productDetailsList.size());
        assertTrue(splash.getAdsSkipped());
        assertNotNull(AdsHolder._miAds);
        // The import stores the single file, then Primera_Lectur_db becomes 1.
        await(() -> onStore(dao -> dao.getAll().size()) == 1);
        await(() -> prefs().getInt("Primera_Lectur_db", 0) == 1);
        // Strips 1 to 6 must each be cached with exactly three bitmaps. A missing or short strip
        // keeps the wait going.
        await(() -> {
            for (int set = 1; set <= 6; set++) {
                List<Bitmap> strip = StickerUtils.INSTANCE.getStickerCache().get(set);
                if (strip == null || strip.size() != 3) return false;
            }
            return true;
        });

        // a later launch imports nothing, even into an emptied index
        onStore(dao -> {
            // Emptying the database leaves Primera_Lectur_db at 1. The second launch must
            // therefore store nothing, and the 200 ms sleep gives a stray import time to show in
            // the count.
            for (Sticker sticker : dao.getAll()) dao.delete(sticker);
            return 0;
        });
        launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        awaitStarted();
        Thread.sleep(200);
        assertEquals(0, (int) onStore(dao -> dao.getAll().size()));
    }

    /** The first-run import is marked done once stored: a process ended before that imports on its next launch. */
    @Test
    public void firstRunImportIsMarkedDoneOnlyOnceStored() throws Exception {
        writeStickerFile("uno");
        AppDatabase db = AppDatabase.DatabaseFactory.getInstance(app, new AppExecutors());
        // held tells the test that the other thread's transaction has begun, and release ends it.
        // The 20-second bound keeps the holder from blocking forever if the test fails early.
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // another write holds the database, so the import waits
        new Thread(() -> {
            db.beginTransaction();
            held.countDown();
            try {
                release.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            } finally {
                db.endTransaction();
            }
        }).start();
        // While the transaction is open, Splash still starts its next screen but the import cannot
        // write, so the flag must still be 0. Only after release do the flag and the stored row
        // appear, so the flag is written after the insert.
        assertTrue(held.await(10, TimeUnit.SECONDS));
        launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        awaitStarted();
        assertEquals(0, prefs().getInt("Primera_Lectur_db", 0));
        release.countDown();
        await(() -> prefs().getInt("Primera_Lectur_db", 0) == 1);
        assertEquals(1, (int) onStore(dao -> dao.getAll().size()));
    }

    /** App-open ads on an ordinary device whose loads all fail: six tries, then stored consent is to be reset. */
    @Test
    public void failingAppOpenAdLoadsStopAfterSixTriesAndResetConsent() throws Exception {
        // the manifest's start-up provider, which Android creates and Robolectric doesn't, gives the
        // process lifecycle that shows app-open ads
        Robolectric.buildContentProvider(InitializationProvider.class).create(app.getPackageName() + ".androidx-startup");
        // Each pass moves the main looper's clock on by one second, letting timed retries run. The
        // loop stops once Resestrgbd is true, or after 20 simulated seconds.
        launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        for (int second = 0; second < 20 && !prefs().getBoolean("Resestrgbd", false); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(prefs().getBoolean("Resestrgbd", false));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharedImageOpensMainThenTheEditor() throws Exception {
        // The image arrives as EXTRA_STREAM. Splash must pass the URI on to MainActivity as the
        // string extra imageUri.
        Uri image = imageFile();
        launch(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, image));
        Intent main = awaitStarted();
        assertEquals(image.toString(), main.getStringExtra("imageUri"));
        assertEditorOpensFrom(main);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewedImageOpensMainThenTheEditor() throws Exception {
        Uri image = imageFile();
        // Here the image is the intent's data, and it must reach MainActivity the same way.
        launch(new Intent(Intent.ACTION_VIEW).setDataAndType(image, "image/png"));
        Intent main = awaitStarted();
        assertEquals(image.toString(), main.getStringExtra("imageUri"));
        assertEditorOpensFrom(main);
    }

    @Test
    public void telegramLinkOfANewPackInstallsItAndOpensItsStickers() throws Exception {
        // masks2 is a pack StandInServers knows but has not recorded. Splash must finish and open
        // ListStickersView with the pack name and readpack true, and the pack is recorded as
        // added, possibly after the start.
        Splash splash = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/addstickers/masks2")));
        Intent pack = awaitStarted();
        assertEquals(ListStickersView.class.getName(), pack.getComponent().getClassName());
        assertEquals("masks2", pack.getStringExtra("nombre"));
        assertTrue(pack.getBooleanExtra("readpack", false));
        assertTrue(splash.isFinishing());
        await(() -> StandInServers.addedPacks.contains("masks2"));
    }

    @Test
    public void tgLinkOfAnAddedPackSaysSoAndLaunchesAsUsual() throws Exception {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("tg://addstickers?set=gatitos")));
        Intent main = awaitStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(app.getString(R.string.pack_ya_anadido), ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServers.addedPacks.isEmpty());
    }

    @Test
    public void linkOfAnUnknownPackSaysSoAndLaunchesAsUsual() throws Exception {
        // A pack unknown to StandInServers gives the enlace_pack_invalido toast and a normal
        // launch.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/addstickers/no_existe")));
        Intent main = awaitStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(app.getString(R.string.enlace_pack_invalido), ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServers.addedPacks.isEmpty());
    }

    @Test
    public void offlineShowsNoConnectionAndRetryGoesOnOnceOnlineWhileInFront() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the test can go back online later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A disconnected Wi-Fi network as the active one makes the device offline for the splash.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Splash splash = controller.get();
        // Once the dialog shows and ads are skipped, a pause and idle must leave the splash open,
        // waiting on the user.
        await(() -> splash.noConnectionDialog.isShowing() && splash.getAdsSkipped());
        Thread.sleep(300);
        idle();
        assertFalse(splash.isFinishing());

        // Retry while still offline: the dialog comes back
        retry(splash);
        // Retry dismisses the dialog at once. Because the device is still offline, the dialog must
        // then come back.
        assertFalse(splash.noConnectionDialog.isShowing());
        await(() -> splash.noConnectionDialog.isShowing());

        // online, but the user leaves right after Retry: the main screen waits for the splash's return
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Back online, Retry is pressed and the splash is paused right away. Nothing may start
        // while it is paused, even after a wait. MainActivity must start once the splash resumes.
        retry(splash);
        controller.pause();
        assertFalse(splash.noConnectionDialog.isShowing());
        Thread.sleep(300);
        idle();
        Intent early = shadowOf(app).getNextStartedActivity();
        // Any intent started too early is printed in the failure message.
        assertNull(String.valueOf(early), early);
        controller.resume();
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    private void retry(Splash splash) {
        // The dialog's boton must read the retry string, and a click on it plays the user's Retry.
        View button = splash.noConnectionDialog.findViewById(R.id.boton);
        assertEquals(app.getString(R.string.retry), ((TextView) button).getText().toString());
        button.performClick();
    }

    /** MainActivity, started with the splash's intent, loads the image and opens the editor on it. */
    private void assertEditorOpensFrom(Intent main) throws Exception {
        // MainActivity, built from the splash's intent, must start EditImageActivity for result
        // with request code 231 and BITMAP_CACHE true. The image itself travels through
        // cacheDir/auxBitmap, which must keep the shared file's width of 40.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent editor = awaitStarted();
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("BITMAP_CACHE", false));
        assertEquals(231, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Bitmap aux = BitmapFactory.decodeFile(new File(app.getCacheDir(), "auxBitmap").getPath());
        assertNotNull(aux);
        assertEquals(40, aux.getWidth());
    }

    private Splash launch(Intent intent) {
        // Confines resolution to this app. The assertion makes each route test also check that the
        // intent filters send the intent to Splash.
        intent.setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(Splash.class.getName(), info.activityInfo.name);
        // setup() runs create through resume. The controller is kept for later lifecycle steps.
        controller = Robolectric.buildActivity(Splash.class, intent).setup();
        return controller.get();
    }

    private android.content.SharedPreferences prefs() {
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    private void writeStickerFile(String name) throws Exception {
        // Writes a one-byte file, under the given name, into the directory StickerUtils reports
        // for stickers.
        try (FileOutputStream out = new FileOutputStream(new File(StickerUtils.INSTANCE.getStickersDir(app), name))) {
            out.write(1);
        }
    }

    /**
     * Runs a DAO job on a fresh single-thread executor and waits for it. Any failure becomes an
     * AssertionError, so await lambdas can call this without checked exceptions.
     */
    private <T> T onStore(Function<StickerDao, T> job) {
        try {
            return Executors.newSingleThreadExecutor().submit(() ->
                    job.apply(AppDatabase.DatabaseFactory.getInstance(app, new AppExecutors()).stickerDao())).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private Uri imageFile() throws Exception {
        // A 40x30 blue PNG; assertEditorOpensFrom checks its width of 40.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(app.getCacheDir(), "shared.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
