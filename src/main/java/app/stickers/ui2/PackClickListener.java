/*
 * Click handler for a pack row: it hides the row's add button at once on the calling thread, then
 * starts packTitleJob for the adapter and the row's position in a new coroutine scope on the IO
 * dispatcher.
 */
package app.stickers.ui2;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PackClickListener implements View.OnClickListener {
    public final PackListAdapter.PackViewHolder holder;
    public final PackListAdapter owner;
    /**
     * The position is fixed when the listener is built, so a row that moves afterwards still runs
     * the job for its old position.
     */
    public final int position;
    public PackClickListener(PackListAdapter.PackViewHolder holder, PackListAdapter owner, int position) {
        this.holder = holder; this.owner = owner; this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.binding.header.addButton.setVisibility(View.GONE);
        // run the pack job on a background scope
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> { PackTitleJobKt.packTitleJob(owner, position); return Unit.INSTANCE; });
    }
}
