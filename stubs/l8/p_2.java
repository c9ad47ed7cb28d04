// Stand-in for UMP's form WebView.
package l8;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class p_2 extends WebView {
    public p_2(Object context, Handler handler, WebViewClient client) {
        super((Context) context);
        setWebViewClient(client);
    }
}
