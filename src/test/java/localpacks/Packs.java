package localpacks;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.stickers.dao.AppExecutors;
import app.stickers.dao.StickerDao;
import ivan.fernandez.tools.basededatos.AppDatabase;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;

/** The sticker store reached off the main thread, as Room wants, and a bounded wait. */
final class Packs {
    private Packs() {
    }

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

    /** Idles the main looper until the condition holds (at most 8 s). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
