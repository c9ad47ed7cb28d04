// Stand-in for UMP's form JavaScript bridge: gives the form's WebViewClient.
package l8;

import android.webkit.WebViewClient;

public final class u_2 {
    public u_2(Object context, Object presenter, Object pages, Object store, Object delegate, Object storeProvider) {
    }

    public WebViewClient F() {
        return new WebViewClient();
    }
}
