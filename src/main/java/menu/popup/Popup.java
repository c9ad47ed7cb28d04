package menu.popup;

import androidx.appcompat.widget.f1;

/**
 * The control surface a menu popup exposes: show, dismiss, showing state and its list view.
 */
public interface Popup {
    void dismiss();

    f1 getListView();

    void show();

    boolean isShowing();
}
