// Stand-in for ML Kit's telemetry send: telemetry goes nowhere.
package app.encoding;

public final class d8_2 implements Runnable {
    public d8_2(f8_2 logger, g8_2 event, String version) {
    }

    @Override
    public void run() {
    }
}
