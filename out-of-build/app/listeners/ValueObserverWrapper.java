/*
 * Passes each value given to method b straight to the invoke method of the stored LinkAction, once
 * the action has passed a null check.
 */
package app.listeners;

import com.dorrelin.photoediting.EditImageActivity;

import functions.LinkAction;

import runtime.Checks;

public final class ValueObserverWrapper implements androidx.lifecycle.r_2 {

    public final LinkAction linkAction;

    /**
     * A WrappedValueAction is stored in a LinkAction field, so it must be assignable to
     * LinkAction.
     */
    public ValueObserverWrapper(WrappedValueAction linkAction) {
        this.linkAction = linkAction;
    }

    @Override
    public final void b(Object obj) {
        int i = EditImageActivity.T;
        LinkAction linkAction = this.linkAction;
        Checks.checkNotNullParameter(linkAction, "$tmp0");
        linkAction.invoke(obj);
    }
}
