/*
 * Forwards session calls to a SessionController that a ConfigSource supplies later, and answers
 * with defaults until one arrives. The constructor registers a listener that stores each delivered
 * controller in an atomic reference. getSession, hasSession and hasSessionFor read that reference
 * and return NO_OP or false while it is null. openSession never reads it: it logs and registers an
 * OpenSessionTask on the same source, which replays the call on the controller the source
 * delivers. Both casts require the source to be a RemoteConfigSource.
 */
package crashlytics.deferred;

import android.util.Log;

import com.applovin.exoplayer2.e.c.f;

import db.FileMeta;

import java.util.concurrent.atomic.AtomicReference;

import provider.ConfigSource;
import provider.ConfigValue;
import remote.RemoteConfigSource;

public final class DeferringSessionController implements SessionController {

  public final ConfigSource<SessionController> sessionProvider;
  /**
   * The listener writes and callers read without a lock; null means no controller has been
   * delivered yet.
   */
  public final AtomicReference<SessionController> delegate = new AtomicReference<>(null);

  public DeferringSessionController(final ConfigSource<SessionController> sessionProvider) {
    this.sessionProvider = sessionProvider;

    // Switches to the real controller as soon as it becomes available.
    ((RemoteConfigSource) sessionProvider).addListener(
        new ConfigSource.Listener<SessionController>() {
          @Override
          public void apply(ConfigValue<SessionController> sessionControllerProvider) {
            SessionController sessionController = sessionControllerProvider.get();
            delegate.set(sessionController);
          }
        });
  }

  @Override
  public Session getSession(String session) {
    SessionController sessionController = delegate.get();
    // Before delivery every caller gets the same shared NO_OP session instead of null.
    return (sessionController != null) ? sessionController.getSession(session) : NO_OP;
  }

  @Override
  public boolean hasSession() {
    SessionController sessionController = delegate.get();
    return (sessionController != null) && sessionController.hasSession();
  }

  @Override
  public boolean hasSessionFor(String session) {
    SessionController sessionController = delegate.get();
    return (sessionController != null) && sessionController.hasSessionFor(session);
  }

  @Override
  public void openSession(
      String sessionId, String appId, long timestamp, FileMeta fileMeta) {
    String message = f.e("Deferring native open session: ", sessionId);
    // The message is built first but written only when verbose logging is enabled for this tag.
    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
      Log.v("FirebaseCrashlytics", message, null);
    }

    // The task captures all four arguments, so the open can run later on whichever controller the
    // source passes it.
    OpenSessionTask openSessionTask = new OpenSessionTask(sessionId, appId, timestamp, fileMeta);
    ((RemoteConfigSource) sessionProvider).addListener(openSessionTask);
  }

  /**
   * A stateless session returned while no real controller exists.
   */
  public static final NoOpSession NO_OP = new NoOpSession();

  public static final class NoOpSession implements Session {}
}
