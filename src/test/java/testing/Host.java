package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import androidx.room.MultiInstanceInvalidationService;
import app.share.StickerApi;
import ivan.fernandez.tools.basededatos.AppDatabase;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import servers.StandInServers;

/**
 * What Android gives the app and Robolectric doesn't by itself: the stand-in servers as the app's
 * two servers, and a binding to Room's invalidation service, which the manifest declares.
 */
public final class Host {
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
}
