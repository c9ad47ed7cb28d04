// Stand-in for UMP's consent form: its WebView, page data and the pending load listeners.
package l8;

import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicReference;

public final class j_2 {
    public Object e;
    public WebView g;
    public final AtomicReference<Object> i = new AtomicReference<>();
    public final Page d = new Page();

    public static final class Page {
        /** Base URL. */
        public String a;
        /** HTML. */
        public String b;
    }
}
