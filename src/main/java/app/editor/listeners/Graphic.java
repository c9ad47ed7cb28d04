package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * A view the editor placed on its canvas (PhotoEditor's graphic layouts), seen from the app's side.
 */
public class Graphic {

    public final View rootView;

    public Graphic(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Draws the view as it shows on screen into a new ARGB_8888 bitmap of the view's size.
     */
    public static Bitmap captureBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
