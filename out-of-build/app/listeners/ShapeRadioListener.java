/*
 * Turns the checked button of a shape radio group into a ShapeType and passes it to method f of
 * the sheet's E0 field. Line, arrow, oval and rectangle buttons give their matching types. Any
 * other id gives ShapeType.Default, and that includes the -1 that RadioGroup passes when the check
 * is cleared.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.dorrelin.photoediting.f;

import shape.ShapeType;

import sticker.wastickerapps.animated.R;

import runtime.Checks;

public final class ShapeRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final f sheet;

    public ShapeRadioListener(f sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int i3 = f.F0;
        f sheet = this.sheet;
        Checks.checkNotNullParameter(sheet, "this$0");
        if (checkedId == R.id.lineRadioButton) {
            // E0 is read again in each branch, and a null E0 drops the selection without an error.
            f.a_2 listener = sheet.E0;
            if (listener != null) {
                listener.f(ShapeType.Line.INSTANCE);
            }
        } else if (checkedId == R.id.arrowRadioButton) {
            f.a_2 listener = sheet.E0;
            if (listener != null) {
                // The arrow is built new with argument 0 on each change, while the other branches
                // reuse a shared INSTANCE.
                listener.f(new ShapeType.Arrow(0));
            }
        } else if (checkedId == R.id.ovalRadioButton) {
            f.a_2 listener = sheet.E0;
            if (listener != null) {
                listener.f(ShapeType.Oval.INSTANCE);
            }
        } else if (checkedId == R.id.rectRadioButton) {
            f.a_2 listener = sheet.E0;
            if (listener != null) {
                listener.f(ShapeType.Rectangle.INSTANCE);
            }
        } else {
            f.a_2 listener = sheet.E0;
            if (listener != null) {
                listener.f(ShapeType.Default.INSTANCE);
            }
        }
    }
}
