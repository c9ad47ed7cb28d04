// Stand-in for ML Kit's telemetry event names.
package app.encoding;

public enum u5_2 {
    INPUT_IMAGE_CONSTRUCTION
}
