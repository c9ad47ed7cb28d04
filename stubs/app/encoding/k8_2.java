// Stand-in for ML Kit's telemetry-logger registry (one logger per library; logs go nowhere); also a
// checkNotNull used by the consent code.
package app.encoding;

import java.util.HashMap;
import java.util.Map;

public final class k8_2 {
    private static final Map<String, f8_2> LOGGERS = new HashMap<>();

    private k8_2() {
    }

    public static synchronized f8_2 h(a8_2 options) {
        f8_2 logger = LOGGERS.get(options.a);
        if (logger == null) {
            logger = new f8_2(options.a);
            LOGGERS.put(options.a, logger);
        }
        return logger;
    }

    public static Object i(Object reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }
}
