package app.editor.listeners;

import android.view.View;

import com.dorrelin.photoediting.EditImageActivity;

/**
 * An image graphic of the editor (layout view_photo_editor_image); its crop and eraser buttons
 * hand the image to CropClickListener and EraserClickListener.
 */
public final class ImageGraphic extends Graphic {

    public final EditImageActivity activity;
    public final GraphicManager manager;

    public ImageGraphic(EditImageActivity activity, GraphicManager manager, View rootView) {
        super(rootView);
        this.activity = activity;
        this.manager = manager;
    }
}
