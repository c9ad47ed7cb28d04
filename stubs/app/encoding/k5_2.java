// Stand-in for ML Kit's telemetry image-format names.
package app.encoding;

public enum k5_2 {
    BITMAP
}
