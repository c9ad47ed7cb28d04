/*
 * One click handler serves two targets chosen by type. Type 0 takes a graphic's root view out of
 * the editor and records it for redo. Any other type forwards the click to an action panel.
 */
package app.editor.listeners;

import android.view.View;

import panels.ActionPanel;

import util.Checks;

import java.util.List;
import java.util.Stack;

public final class RecyclingClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public RecyclingClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object target = this.target;
        switch (i) {
            case 0:
                Graphic graphic = (Graphic) target;
                Checks.checkParameter(graphic, "this$0");
                GraphicManager manager = graphic.manager;
                // With no manager the click does nothing.
                if (manager != null) {
                    ViewState viewState = manager.viewState;
                    View graphicView = graphic.rootView;
                    // Only a view the state reports as contained is removed; otherwise the click
                    // is ignored.
                    if (viewState.containsView(graphicView)) {
                        // The layout, the added list and the redo stack are all updated in this
                        // one step, so the three stay consistent with each other.
                        manager.parentView.removeView(graphicView);
                        ((List) viewState.addedViews).remove(graphicView);
                        ((Stack) viewState.redoViews).push(graphicView);
                        EditorListener listener = manager.listener;
                        if (listener != null) {
                            // The count is read after the removal, so the listener gets the number
                            // of views still added.
                            int count = viewState.addedCount();
                            listener.onViewRemoved(graphic.viewType, count);
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                ActionPanel panel = (ActionPanel) target;
                boolean shown = ActionPanel.shown;
                panel.onActionClick();
                return;
        }
    }
}
