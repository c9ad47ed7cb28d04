package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import androidx.room.MultiInstanceInvalidationService;
import app.share.StickerApi;
import ivan.fernandez.tools.basededatos.AppDatabase;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import servers.StandInServers;

/**
 * What Android gives the app and Robolectric doesn't by itself: the stand-in servers as the app's
 * two servers, and a binding to Room's invalidation service, which the manifest declares. Also the
 * tests' shared looper and bounded-wait helpers.
 */
public final class Host {
    /** Rounds of {@link #await}: each sleeps 20 ms, so the wait lasts at least 8 s. */
    private static final int ROUNDS = 400;

    private Host() {
    }

    /**
     * Call first in each test (Robolectric gives each test a new application, but static state stays):
     * drops the database opened for an earlier test's application. Returns the stand-in servers' base URL.
     */
    public static String prepare() throws Exception {
        AppDatabase.instance = null;
        String base = StandInServers.start();
        StickerApi.telegramBase = base;
        StickerApi.backendBase = base;
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, MultiInstanceInvalidationService.class);
        IBinder binder = Robolectric.buildService(MultiInstanceInvalidationService.class).create().get()
                .onBind(new Intent().setComponent(name));
        shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
        return base;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds: checks it, then sleeps 20 ms and idles, for
     * {@value #ROUNDS} rounds (at least 8 s); fails if it still doesn't hold. The condition runs once per check.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int round = 0; !condition.getAsBoolean(); round++) {
            if (round == ROUNDS) throw new AssertionError("timed out");
            Thread.sleep(20);
            idle();
        }
    }

    /** {@link #await}, then the condition runs once more, at once, and must still hold. */
    public static void awaitAndRecheck(BooleanSupplier condition) throws InterruptedException {
        await(condition);
        assertTrue("no longer holds", condition.getAsBoolean());
    }

    /** Waits ({@link #await}) for the next activity started from the application, and takes it. */
    public static Intent awaitStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
