/*
 * On each image load, passes the one PerfState to the PerfNotifier with state code 1. The call
 * runs directly on the calling thread, with no handler thread between them.
 */
package image.perf;

import monitor.ImageListener;
import monitor.PerfNotifier;
import monitor.PerfState;

public final class ImageFinalListener implements ImageListener {
    public ImageFinalListener(PerfState data, PerfNotifier listener) {
        this.data = data;
        this.listener = listener;
    }

    public final PerfNotifier listener;
    public final PerfState data;

    @Override
    public final void onImageLoaded(String id, int width, String heigth, boolean proto) {

        PerfState data = this.data;

        // getClass here acts only as a null check; it throws if data is null.
        data.getClass();

        data.getClass();

        listener.updateState(data, 1);

    }
}
