/*
 * Forwards each touch on the view to the controller's listener, when one is set, and then hands
 * the same event to the gesture detector, whose result decides whether the touch counts as
 * consumed.
 */
package app.editor.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import util.Checks;

public final class GestureTouchListener implements View.OnTouchListener {

    public final EditorController host;
    public final GestureDetector detector;

    public GestureTouchListener(EditorController host, GestureDetector gestureDetector) {
        this.host = host;
        this.detector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        EditorController controller = this.host;
        Checks.checkParameter(controller, "this$0");
        GestureDetector gestureDetector = this.detector;
        Checks.checkParameter(gestureDetector, "$mDetector");
        EditorListener listener = controller.listener;
        if (listener != null) {
            listener.onSourceTouch(motionEvent);
        }
        // The listener sees the raw event first, but the return value comes only from the
        // detector, so the listener cannot consume the touch.
        return gestureDetector.onTouchEvent(motionEvent);
    }
}
