// Stand-in for UMP's form WebViewClient.
package l8;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class o extends WebViewClient {
    private final WebView view;

    public o(WebView view) {
        this.view = view;
    }
}
