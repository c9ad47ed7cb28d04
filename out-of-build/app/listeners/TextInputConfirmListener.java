/*
 * Confirms a text entry in three steps. It hides the soft keyboard for the tapped view's window
 * and calls U(false, false) on the fragment. Then it passes the fragment's H0 and the typed text
 * to method a of its I0 field.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dorrelin.photoediting.i_2;

import runtime.Checks;

public final class TextInputConfirmListener implements View.OnClickListener {

    public final i_2 fragment;

    public TextInputConfirmListener(i_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i3 = i_2.J0;
        i_2 fragment = this.fragment;
        Checks.checkNotNullParameter(fragment, "this$0");
        InputMethodManager inputMethodManager = fragment.G0;
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // U runs before the text is read, and it runs whatever the text holds.
        fragment.U(false, false);
        EditText editText = fragment.E0;
        // If E0 is null, String.valueOf gives the text "null". That text is not empty, so it is
        // passed on.
        String valueOf = String.valueOf(editText != null ? editText.getText() : null);
        // An empty field sends nothing to I0.
        if (!TextUtils.isEmpty(valueOf)) {
            i_2.b_2 listener = fragment.I0;
            if (listener != null) {
                listener.a(fragment.H0, valueOf);
            }
        }
    }
}
