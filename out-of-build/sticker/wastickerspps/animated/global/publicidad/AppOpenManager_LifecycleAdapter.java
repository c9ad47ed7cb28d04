/*
 * Routes lifecycle events to AppOpenManager. Only ON_START is acted on, by calling owner.onStart.
 * When a logger is given, it keeps that call from happening twice for the same logger.
 */
package sticker.wastickerspps.animated.global.publicidad;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import java.util.Map;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager owner;


    public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are ignored, because AppOpenManager has no handler for any event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Skip the call if onStart was already dispatched through this logger.
                Integer calls = (Integer) ((Map) logger.t).get("onStart");
                // A missing entry counts as 0. Bit 1 marks that onStart has run, so the first call
                // sets it and goes ahead, and a second call with the same logger returns.
                int callMask = calls != null ? calls : 0;
                boolean alreadyCalled = (callMask & 1) != 0;
                ((Map) logger.t).put("onStart", callMask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            this.owner.onStart();
        }
    }

}
