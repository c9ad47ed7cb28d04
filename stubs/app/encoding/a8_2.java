// Stand-in for ML Kit's telemetry-logger options.
package app.encoding;

public final class a8_2 {
    public final String a;
    public final boolean b;
    public final int c;

    public a8_2(String libraryName, boolean enableFirelog, int firelogEventType) {
        this.a = libraryName;
        this.b = enableFirelog;
        this.c = firelogEventType;
    }
}
