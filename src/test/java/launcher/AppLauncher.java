/*
 * Builds an intent from the system properties start.action, start.data, start.type and
 * start.stream, resolves it inside the app's own package and sets up the matching activity through
 * Robolectric. It then keeps advancing the main looper and follows each activity the app starts.
 * Finally it hands the last activity that started to report, which writes the log, visible texts,
 * a showing dialog and the latest toast to target/start/report.txt, with PNGs drawn by writePng.
 * One log list is shared by start and report, so lines appear in the order things happened.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import servers.StandInServers;
import testing.Host;

/**
 * The start command (scripts/start.sh), not a test: starts the stand-in servers, then launches the
 * activity Android would pick for the intent given by the system properties start.action, start.data,
 * start.type and start.stream (default: the manifest's launcher), follows the activities it starts,
 * runs the looper for start.seconds, and writes what shows to target/start/report.txt and screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Host.prepare runs before anything else, and the base it returns becomes the report's
        // first line.
        String base = Host.prepare();
        Application app = RuntimeEnvironment.getApplication();

        // Without start.action the action is ACTION_MAIN, which gets CATEGORY_LAUNCHER below, so
        // resolution finds the manifest's launcher activity.
        Intent intent = new Intent(System.getProperty("start.action", Intent.ACTION_MAIN));
        String data = System.getProperty("start.data", "");
        String type = System.getProperty("start.type", "");
        String stream = System.getProperty("start.stream", "");
        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        // Data and type are set in one call because setData and setType each clear the other; an
        // empty property becomes null, so start.type alone gives a typed intent with no data.
        if (!data.isEmpty() || !type.isEmpty()) {
            intent.setDataAndType(data.isEmpty() ? null : Uri.parse(data), type.isEmpty() ? null : type);
        }
        // A relative path is made absolute first, so "a.png" becomes a file: URI under the working
        // directory rather than a relative URI.
        if (!stream.isEmpty()) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(stream).getAbsoluteFile()));
        }
        // Limiting the intent to the app's package keeps resolveActivity from matching activities
        // of other packages.
        intent.setPackage(app.getPackageName());

        List<String> log = new ArrayList<>();
        log.add("stand-in servers: " + base);
        Activity current = start(app, intent, log);
        // start.seconds defaults to 8, giving 8000 ms of wall time; a non-numeric value throws
        // NumberFormatException before any report is written.
        long end = System.currentTimeMillis() + 1000L * Long.parseLong(System.getProperty("start.seconds", "8"));
        // Each pass sleeps 50 ms of real time so other threads can progress, then advances the
        // paused main looper by 50 ms to run posted work. A failed first start leaves current null
        // and skips the loop.
        while (current != null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Each pass takes at most one recorded intent, so two activities started together are
            // followed 50 ms apart.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                Activity started = start(app, next, log);
                // When a follow-up start fails, the previous activity stays the one reported, and
                // the failure is still in the log.
                current = started != null ? started : current;
            }
        }
        report(current, log);
        StandInServers.stop();
    }

    /**
     * Resolves the intent with flags 0 to the best-matching activity and loads its class by name.
     * setup then runs create, start, postCreate, resume and visible. It returns null and logs why
     * when nothing answers, the class cannot be loaded, or setup throws.
     */
    private static Activity start(Application app, Intent intent, List<String> log) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            log.add("no activity of the app answers " + intent);
            return null;
        }
        try {
            // asSubclass throws ClassCastException if the resolved class is not an Activity, and
            // the catch turns that into a log line.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            log.add("start " + type.getName() + " for " + intent);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ReflectiveOperationException | RuntimeException e) {
            log.add("could not start " + info.activityInfo.name + ": " + e);
            return null;
        }
    }

    /**
     * Paths are relative to the working directory, and an existing target/start is reused.
     * try-with-resources closes the writer on the early return for a null activity as well.
     */
    private static void report(Activity activity, List<String> log) throws Exception {
        File dir = new File("target/start");
        dir.mkdirs();
        try (PrintWriter out = new PrintWriter(new File(dir, "report.txt"), "UTF-8")) {
            log.forEach(out::println);
            if (activity == null) {
                out.println("no activity is showing");
                return;
            }
            // An activity that called finish is still the last one started, so it is reported with
            // a "(finishing)" mark.
            out.println("showing: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            out.println("texts: " + texts);
            // The latest dialog is reported only while it is still showing, so a dismissed one
            // leaves no dialog line and no dialog.png.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                List<String> dialogTexts = new ArrayList<>();
                collectTexts(dialog.getWindow().getDecorView(), dialogTexts);
                out.println("dialog: " + dialogTexts);
                writePng(dialog.getWindow().getDecorView(), new File(dir, "dialog.png"), out);
            }
            // The latest toast's text is reported whether or not that toast is still on screen.
            if (ShadowToast.getTextOfLatestToast() != null) {
                out.println("last toast: " + ShadowToast.getTextOfLatestToast());
            }
            writePng(root, new File(dir, "screen.png"), out);
        }
    }

    /**
     * Walks depth-first in child order and adds each non-empty TextView text. A view that is not
     * VISIBLE cuts off its whole subtree, even visible children. Buttons and EditTexts extend
     * TextView, so their labels are collected too.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its laid-out size and writes it as PNG; quality
     * 100 has no effect on lossless PNG. A zero-sized view writes nothing and logs nothing.
     * Catching LinkageError turns a missing native graphics library into a "no picture" line.
     */
    private static void writePng(View view, File file, PrintWriter out) {
        try {
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            out.println("picture: " + file.getPath());
        } catch (Exception | LinkageError e) {
            out.println("no picture: " + e);
        }
    }
}
