/*
 * Holds the arguments of one openSession call and replays them unchanged when the config source
 * calls apply with a controller.
 */
package crashlytics.deferred;

import db.FileMeta;
import provider.ConfigSource;
import provider.ConfigValue;

public final class OpenSessionTask implements ConfigSource.Listener<SessionController> {

  public final String sessionId;
  public final String appId;
  public final long timestamp;
  public final FileMeta fileMeta;

  public OpenSessionTask(String sessionId, String appId, long timestamp, FileMeta fileMeta) {
    this.sessionId = sessionId;
    this.appId = appId;
    this.timestamp = timestamp;
    this.fileMeta = fileMeta;
  }

  @Override
  public final void apply(ConfigValue<SessionController> sessionProvider) {
    // The delivered value is used directly, with no fallback.
    SessionController sessionController = sessionProvider.get();
    sessionController.openSession(sessionId, appId, timestamp, fileMeta);
  }
}
