// Stand-in for ML Kit's telemetry image-source names.
package app.encoding;

public enum o5_2 {
    BITMAP
}
