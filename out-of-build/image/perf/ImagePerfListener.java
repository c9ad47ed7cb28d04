/*
 * Reports image controller events (submit, final image set, failure, release) as state and result
 * codes for one shared PerfState sent to a PerfObserver. Each event reads the clock, updates the
 * state, then calls sendStateMessage or sendResultMessage. When the isEnabled supplier returns
 * true, these post a message to a background handler thread shared by all instances, and that
 * thread calls updateState or updateResult. Otherwise the call runs directly on the current
 * thread. close resets the state.
 */
package image.perf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import common.Supplier;

import controller.BaseControllerListener;
import controller.ControllerListener;

import imageinfo.ImageInfo;

import java.io.Closeable;

import monitor.PerfNotifier;
import monitor.PerfObserver;
import monitor.PerfState;

import time.Clock;

public final class ImagePerfListener extends BaseControllerListener implements Closeable {

    /**
     * Static, so one handler thread serves every instance. It is created on first enabled use; each
     * listener sends on that thread's looper through a handler bound to its own observer.
     */
    public static volatile ImagePerfHandler instance;

    /**
     * Every dispatch casts this to PerfNotifier, so it must implement both types.
     */
    public final PerfObserver listener;
    public final Supplier<Boolean> isEnabled;

    public final Clock clock;
    /**
     * The same object is reused for every request this listener sees.
     */
    public final PerfState state;

    public ImagePerfListener(Clock clock, PerfState state, PerfObserver listener, Supplier<Boolean> isEnabled) {
        this.clock = clock;
        this.state = state;
        this.listener = listener;
        this.isEnabled = isEnabled;
    }

    @Override
    public final void onFinalImageSet(String id, Object imageInfo, ControllerListener.Extras extras) {
        // The caller must pass an ImageInfo, or the cast throws.
        ImageInfo info = (ImageInfo) imageInfo;

        // The returned time is discarded.
        clock.now();

        PerfState data = getState();

        data.getClass();
        data.getClass();

        // The image info is stored before state 3 is sent, so the observer sees it with that code.
        data.imageInfo = info;
        sendStateMessage(data, 3);

    }

    @Override
    public final void onSubmit(String id, Object callerContext, ControllerListener.Extras extras) {
        clock.now();

        PerfState data = getState();

        data.getClass();
        data.getClass();
        data.getClass();
        data.getClass();
        data.getClass();
        data.getClass();
        data.getClass();
        data.getClass();
        data.getClass();
        data.getClass();

        // The caller context is stored before state 0 goes out; result 1 follows it.
        data.callerContext = callerContext;

        data.getClass();

        sendStateMessage(data, 0);

        data.getClass();
        data.getClass();
        sendResultMessage(data, 1);

    }


    @Override
    public final void onFailure(String id, Throwable throwable, ControllerListener.Extras extras) {
        clock.now();

        PerfState data = getState();

        data.getClass();
        data.getClass();
        data.getClass();
        // A failure sends state 5, then result 2.
        sendStateMessage(data, 5);

        data.getClass();
        data.getClass();
        sendResultMessage(data, 2);

    }

    @Override
    public final void onRelease(String id, ControllerListener.Extras extras) {
        clock.now();

        PerfState data = getState();

        // If status already holds 3, 5 or 6, release sends only result 2. Any other status, for
        // example 0, gets state 4 first.
        int curState = data.status;
        if (curState == 3 || curState == 5 || curState == 6) {
        } else {
            data.getClass();
            sendStateMessage(data, 4);
        }

        data.getClass();
        data.getClass();
        sendResultMessage(data, 2);
    }

    @Override
    public final void close() {
        // Resets the single state object, which any other holder of it also sees.
        getState().reset();
    }

    public final PerfState getState() {
        // Always the shared state; a fresh one is never created.
        return Boolean.FALSE.booleanValue()
                ? new PerfState()
                : state;
    }


    /**
     * Returns the enabled flag; as a side effect, it creates the shared handler thread the first
     * time it is enabled.
     */
    public final boolean ensureHandler() {
        boolean isEnabled = this.isEnabled.get();
        // The check outside the lock skips locking once the handler exists. The recheck inside
        // stops racing callers on any listener from starting a second handler thread.
        if (isEnabled && instance == null) {
            sinstance:
            {
                synchronized (ImagePerfListener.class) {
                    if (instance != null) {
                        // Another caller created the handler while this one waited for the lock,
                        // so the block is left without creating a second one.
                        break sinstance;
                    }

                    HandlerThread handlerThread = new HandlerThread("ImagePerfControllerListener2Thread");
                    handlerThread.start();

                    // HandlerThread.getLooper blocks until the started thread has prepared its
                    // looper.
                    Looper looper = handlerThread.getLooper();
                    looper.getClass();
                    instance = new ImagePerfHandler(looper, listener);
                }
            }
        }
        return isEnabled;
    }


    public final void sendStateMessage(PerfState info, int v) {
        if (ensureHandler()) {
            // A new handler on the shared looper is bound to this listener's observer. Messages
            // therefore reach this instance's observer, not the one the shared instance was built
            // with.
            Handler handler = new ImagePerfHandler(instance.getLooper(), listener);
            handler.getClass();

            Message m = handler.obtainMessage();
            // what 1 makes handleMessage call updateState; arg1 carries the state code.
            m.what = 1;
            m.arg1 = v;
            m.obj = info;
            handler.sendMessage(m);
        } else {
            ((PerfNotifier) listener).updateState(info, v);
        }
    }

    public final void sendResultMessage(PerfState info, int v) {
        if (ensureHandler()) {
            Handler handler = new ImagePerfHandler(instance.getLooper(), listener);
            handler.getClass();

            Message m = handler.obtainMessage();
            // what 2 makes handleMessage call updateResult with the result code in arg1.
            m.what = 2;
            m.arg1 = v;
            m.obj = info;
            handler.sendMessage(m);
        } else {
            ((PerfNotifier) listener).updateResult(info, v);
        }
    }

    public static final class ImagePerfHandler extends Handler {
        public final PerfObserver listener;

        public ImagePerfHandler(Looper looper, PerfObserver listener) {
            super(looper);
            this.listener = listener;
        }

        @Override
        public final void handleMessage(Message msg) {
            Object obj = msg.obj;
            // A message without a PerfState object throws here.
            obj.getClass();
            PerfState info = (PerfState) obj;
            // Messages with any other what value are ignored.
            switch (msg.what) {
                case 1:
                    ((PerfNotifier) listener).updateState(info, msg.arg1);
                    break;
                case 2:
                    ((PerfNotifier) listener).updateResult(info, msg.arg1);
                    break;
            }
        }
    }

}
