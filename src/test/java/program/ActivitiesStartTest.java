/*
 * Starts every activity in the app's package info under Robolectric, one at a time, and checks
 * that none finishes on start. Each activity gets the same bundle of extras the program's screens
 * pass, so any screen that reads one of them finds a value. Before the loop, an auxiliary bitmap
 * is saved and a Category is built from the first entry of backend/categories.json in the
 * StandInServers data dir. After each setup the main looper is drained, so work posted during
 * start-up runs before the finishing check.
 */
package program;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import app.share.StickerUtils;
import java.util.HashSet;
import java.util.Set;
import model.Category;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import servers.StandInServers;
import testing.Host;

/** Every activity the manifest declares starts, with the extras the program gives it, without a crash. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesStartTest {

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    @Test
    public void eachManifestActivityStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The bitmap is a plain 64x64 red square. It is saved through StickerUtils.saveAuxBitmap
        // before any activity starts.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        StickerUtils.saveAuxBitmap(app, bitmap);
        JSONObject categoryJson = new JSONArray(
                new String(java.nio.file.Files.readAllBytes(
                        new java.io.File(StandInServers.defaultDataDir(), "backend/categories.json").toPath()),
                        "UTF-8")).getJSONObject(0);
        Category category = new Category(categoryJson);

        Set<String> started = new HashSet<>();
        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // asSubclass throws if a listed class is not an Activity. That fails the test instead
            // of skipping the entry.
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(app, type)
                    .putExtra("BITMAP_CACHE", true)
                    .putExtra("billingClientViewModel", true)
                    .putExtra("Categoria", category)
                    .putExtra("titulo", "Gatitos")
                    .putExtra("nombre", "gatitos")
                    .putExtra("idPack", 1);
            // setup() drives create, start, resume and visible. Idling the main looper next runs
            // whatever those callbacks posted.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // ProxyBillingActivity is the only activity allowed to finish on start. Any other
            // activity that finishes fails the test with its name.
            assertFalse(info.name + " finished at start", activity.isFinishing() && !info.name.endsWith("ProxyBillingActivity"));
            started.add(info.name);
        }
        assertTrue(started.contains("sticker.wastickerspps.animated.vistaprincipal.Splash"));
        assertTrue(started.contains("ivan.fernandez.imageneraser.ImageEraserActivity"));
        // Both named screens must be among those started, and the package must list at least eight
        // activities.
        assertTrue(started.size() >= 8);
    }
}
