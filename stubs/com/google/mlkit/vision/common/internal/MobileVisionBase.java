// Stand-in for ML Kit's MobileVisionBase: the closed flag, the task runner, the cancellation source and one
// background thread.
package com.google.mlkit.vision.common.internal;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class MobileVisionBase {
    private static final Executor DETECTOR_THREAD = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "mlkit-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    public final AtomicBoolean c = new AtomicBoolean(false);
    public final TaskRunner d = new TaskRunner();
    public final CancellationTokenSource e = new CancellationTokenSource();
    public final Executor f = DETECTOR_THREAD;

    public static final class TaskRunner {
        /** Runs the callable on the executor; the task's listeners run on the main thread. */
        public <T> Task<T> a(Executor executor, Callable<T> callable, CancellationToken token) {
            return Tasks.call(executor, callable);
        }
    }
}
