package app.editor.listeners;

import ja.burhanrashid52.photoeditor.PhotoFilter;

/**
 * The entries of the editor's filter strip, each applying the PhotoEditor filter of the same name.
 */
public enum StickerCategory {
    NONE,
    AUTO_FIX,
    BRIGHTNESS,
    CONTRAST,
    DOCUMENTARY,
    DUE_TONE,
    FILL_LIGHT,
    FISH_EYE,
    GRAIN,
    GRAY_SCALE,
    LOMISH,
    NEGATIVE,
    POSTERIZE,
    SATURATE,
    SEPIA,
    SHARPEN,
    TEMPERATURE,
    TINT,
    VIGNETTE,
    CROSS_PROCESS,
    BLACK_WHITE,
    FLIP_HORIZONTAL,
    FLIP_VERTICAL,
    ROTATE;

    public PhotoFilter getFilter() {
        return PhotoFilter.valueOf(name());
    }
}
