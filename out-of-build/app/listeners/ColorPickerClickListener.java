/*
 * Reacts to a tap on a color item in a list. It finds the entry of the adapter's j at the tapped
 * holder's adapter position and passes that entry's int value to method a of the adapter's k
 * field.
 */
package app.listeners;

import android.view.View;

import com.dorrelin.photoediting.a_2;

import runtime.Checks;

/**
 * Color picker listener
 */
public final class ColorPickerClickListener implements View.OnClickListener {

    public final a_2 adapter;

    public final a_2.b_2 viewHolder;

    public ColorPickerClickListener(a_2 adapter, a_2.b_2 viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        a_2 adapter = this.adapter;
        a_2.b_2 viewHolder = this.viewHolder;
        Checks.checkNotNullParameter(adapter, "this$0");
        Checks.checkNotNullParameter(viewHolder, "this$1");
        a_2.a_3 listener = adapter.k;
        if (listener != null) {
            // The entry is cast to Number before intValue, so j must hold numeric entries.
            listener.a(((Number) adapter.j.get(viewHolder.getAdapterPosition())).intValue());
        } else {
            // If throwUninitialized returns, the throw null after it still ends the call with a
            // NullPointerException.
            Checks.throwUninitialized("onColorPickerClickListener");
            throw null;
        }
    }
}
