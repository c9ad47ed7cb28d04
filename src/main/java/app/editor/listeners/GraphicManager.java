package app.editor.listeners;

import sticker.wastickerapps.animated.R;

/**
 * Removes graphics from the editor. Removal goes through the graphic's own close button, so
 * PhotoEditor keeps its undo/redo stacks and notifies its listener as for a user's tap.
 */
public final class GraphicManager {

    public void removeGraphic(Graphic graphic) {
        graphic.rootView.findViewById(R.id.imgPhotoEditorClose).performClick();
    }
}
