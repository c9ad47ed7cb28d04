/*
 * Request-level listener for start, success, failure and cancellation. Each callback reads the
 * clock and null-checks the shared PerfState. Only onRequestStart changes that state, storing the
 * caller context in the same field that ImagePerfListener.onSubmit sets. No notifier or observer
 * is called from this class, so it reports nothing by itself.
 */
package image.perf;

import listener.BaseRequestListener;

import monitor.PerfState;

import request.ImageRequest;

import time.Clock;

public final class ImageStateListener extends BaseRequestListener {

    public ImageStateListener(Clock clock, PerfState data) {
        this.clock = clock;
        this.data = data;
    }

    public final Clock clock;
    public final PerfState data;


    @Override
    public final void onRequestStart(ImageRequest request, Object obj, String name, boolean proto) {

        // The returned time is not kept.
        clock.now();

        PerfState data = this.data;

        data.getClass();

        data.getClass();

        // This overwrites any caller context an earlier request left in the shared state.
        data.callerContext = obj;

        data.getClass();

        data.getClass();

    }

    @Override
    public final void onRequestSuccess(ImageRequest request, String name, boolean proto) {
        // The clock is read, but nothing is recorded on success.
        clock.now();

        PerfState data = this.data;

        data.getClass();

        data.getClass();


        data.getClass();

        data.getClass();


    }

    @Override
    public final void onRequestFailure(ImageRequest request, String name, Throwable throwable, boolean proto) {

        clock.now();

        PerfState data = this.data;

        data.getClass();

        data.getClass();

        data.getClass();

        data.getClass();

    }

    @Override
    public final void onRequestCancellation(String name) {

        // Cancellation changes no state.
        clock.now();

        PerfState data = this.data;

        data.getClass();
        data.getClass();

    }
}
