package app.stickers.dao;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors of the sticker store. Every instance hands out the same single disk thread, so the
 * writes queued through it run one after another.
 */
public class AppExecutors {
    private static final Executor DISK_IO = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "sticker-disk-io");
        thread.setDaemon(true);
        return thread;
    });

    public Executor diskIO() {
        return DISK_IO;
    }
}
