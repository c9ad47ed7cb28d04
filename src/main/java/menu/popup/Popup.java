/*
 * Minimal contract: show, dismiss, a visibility check and access to the popup's list.
 */
package menu.popup;

import android.widget.ListView;

public interface Popup {
    void dismiss();

    ListView getListView();

    void show();

    boolean isShowing();
}
