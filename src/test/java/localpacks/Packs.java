/*
 * Runs store work on a fresh single-thread executor and blocks for the result, since Room rejects
 * queries on the main thread; stickers asks the database singleton for the DAO on every call.
 */
package localpacks;

import app.stickers.dao.AppExecutors;
import app.stickers.dao.StickerDao;
import ivan.fernandez.tools.basededatos.AppDatabase;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.robolectric.RuntimeEnvironment;

/** The sticker store reached off the main thread, as Room wants. */
final class Packs {
    private Packs() {
    }

    /**
     * A failing job comes back wrapped in ExecutionException; finally shuts the executor down so
     * no thread is left behind.
     */
    static <T> T dao(Callable<T> job) throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(job).get();
        } finally {
            worker.shutdown();
        }
    }

    static StickerDao stickers() {
        return AppDatabase.DatabaseFactory.getInstance(RuntimeEnvironment.getApplication(), new AppExecutors()).stickerDao();
    }
}
