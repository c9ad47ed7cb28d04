package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Log;

import com.dorrelin.photoediting.EditImageActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import analytics.AnalyticsProxy;
import analytics.AnalyticsReceiver;
import callbacks.SwitchingCallback;
import connector.AnalyticsConnector;
import connector.ListenerHandle;
import events.EventHandler;
import functions.LinkAction;
import logging.ActiveEventSource;
import logging.TimeoutEventLogger;
import logs.Logger;

import deferred.ConfigValue;
import deferred.Deferred;

import runtime.Checks;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Serves several callback roles. Each method casts target to the type its role needs.
 */
public final class AnalyticsListenerRegistrar implements androidx.activity.result.b_2, Deferred.Handler, OnSuccessListener {

    public final Object target;

    public AnalyticsListenerRegistrar(Object obj) {
        this.target = obj;
    }

    @Override
    public final void a(Object obj) {
        try {
            EditImageActivity editImageActivity = (EditImageActivity) this.target;
            androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
            int i = EditImageActivity.T;
            Checks.checkNotNullParameter(editImageActivity, "this$0");
            if (result.c == -1) {
                Intent intent = result.d;
                if (intent != null) {

                    // getBitmap does blocking I/O and can throw IOException, which the catch below
                    // passes on unchecked.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(editImageActivity.getContentResolver(), intent.getData());

                    editImageActivity.Z().j(bitmap);
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void handle(ConfigValue value) {
        AnalyticsProxy proxy = (AnalyticsProxy) this.target;
        Objects.requireNonNull(proxy);
        Logger.INSTANCE.debug("AnalyticsConnector now available.");

        AnalyticsConnector connector = (AnalyticsConnector) value.get();
        SwitchingCallback callback = new SwitchingCallback(connector, 18);
        AnalyticsReceiver receiver = new AnalyticsReceiver();
        // Tries the "clx" origin first and falls back to "crash". If both give null, the proxy
        // keeps its previous source and logger.
        ListenerHandle handle = connector.registerListener("clx", receiver);
        if (handle == null) {
            // Level 3 is Log.DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = connector.registerListener("crash", receiver);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            Logger.INSTANCE.debug("Registered Firebase Analytics listener.");
            // The new source and logger are built outside the lock to keep the critical section
            // short.
            ActiveEventSource eventSource = new ActiveEventSource();
            TimeoutEventLogger logger = new TimeoutEventLogger(callback, TimeUnit.MILLISECONDS);
            // register() in MultiCallback takes the same lock, so each handler is either in
            // pendingHandlers before this copy or registers on the new source afterwards.
            synchronized (proxy) {
                Iterator<EventHandler> it = proxy.pendingHandlers.iterator();
                while (it.hasNext()) {
                    eventSource.register(it.next());
                }
                // The receiver and the proxy share the same source and logger instances.
                receiver.eventSource = eventSource;
                receiver.logger = logger;
                proxy.eventSource = eventSource;
                proxy.logger = logger;
            }
            // Skips the warning below, which is reached only when no origin accepted the listener.
            return;
        }
        Logger.INSTANCE.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Forwards the success value unchanged to the action.
        LinkAction linkAction = (LinkAction) this.target;
        Checks.checkNotNullParameter(linkAction, "$tmp0");
        linkAction.invoke(obj);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
