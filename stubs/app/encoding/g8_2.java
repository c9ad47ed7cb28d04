// Stand-in for ML Kit's telemetry event.
package app.encoding;

public final class g8_2 {
    public final v2.c_2 a;

    public g8_2(v2.c_2 event) {
        this.a = event;
    }
}
