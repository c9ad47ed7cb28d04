// Stand-in for ML Kit's telemetry event builder.
package v2;

public final class c_2 {
    public app.encoding.p5_2 e;

    public c_2(int kind) {
    }
}
