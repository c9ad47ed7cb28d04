/*
 * Runs one of three deferred actions, chosen by mode, with two stored arguments. Mode 2 applies a
 * sticker update to an adapter's list: it replaces the item at the update's position, or appends
 * it when the position is negative. Mode 3 sets a pack row's counter text out of 29 and collapses
 * the row when the count is 29. Any other mode takes a deep-link Uri on the splash screen and
 * builds a pack request from its last piece. Depending on whether the request is valid and already
 * added, it installs the pack on a new thread or posts a message to the UI thread.
 */
package app.database;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import java.util.Collection;
import java.util.List;

import org.json.JSONException;

import app.stickers.ui.StickersAdapter;

import app.stickers.ui2.PackInstallRunnable;
import app.stickers.ui2.PackListAdapter;

import model.ImageData;
import model.ModelSticker;
import model.PackRequest;
import model.StickerPack;

import runnables.PairRunnable;

import sticker.wastickerspps.animated.vistaprincipal.Splash;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ParamRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public ParamRunnable(Object first, int mode, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 2: {
                ModelSticker update = (ModelSticker) this.first;
                StickersAdapter adapter = (StickersAdapter) this.second;
                Intrinsics.checkNotNullParameter(update, "$it");
                Intrinsics.checkNotNullParameter(adapter, "$booksAdapter");
                ImageData item = update.getSticker();
                List<ImageData> items = adapter.stickers;
                int position = update.getPosition();
                // A negative position means append; zero or more means replace in place. For
                // example, position 3 removes item 3 and inserts the new one at 3, so the size
                // stays the same and only row 3 is redrawn. The position must be below the list
                // size, or remove throws IndexOutOfBoundsException.
                if (position > -1) {
                    items.remove(position);
                    Intrinsics.checkNotNull(item);
                    items.add(position, item);
                    adapter.notifyItemChanged(position);
                } else {
                    Intrinsics.checkNotNull(item);
                    // Appending redraws the whole list rather than only the new row.
                    items.add(item);
                    items.size();
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 3: {
                Integer count = (Integer) this.first;
                PackListAdapter.PackViewHolder holder = (PackListAdapter.PackViewHolder) this.second;
                // A null count skips the collapse but is still shown, as "null/29".
                if (count != null && count.intValue() == 29) {
                    holder.binding.content.panel.setVisibility(View.GONE);
                    holder.binding.header.arrow.setRotation(0.0F);
                }
                // For example, a count of 12 shows "12/29", and a count of 29 shows "29/29" with
                // the panel hidden and the arrow reset to 0 degrees.
                holder.binding.header.counter.setText(count + "/29");
                return;
            }
            default: {
                Uri data = (Uri) this.first;
                Activity activity = (Splash) this.second;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String s = data.toString();
                Intrinsics.checkNotNullExpressionValue(s, "data.toString()");
                String[] parts = (String[]) ((Collection) StringsKt.split(s, new String[]{"/"}, false, 0)).toArray(new String[0]);
                if (Intrinsics.areEqual(parts[0], "tg:")) {
                    parts = (String[]) ((Collection) StringsKt.split(parts[2], new String[]{"="}, false, 0)).toArray(new String[0]);
                }
                try {
                    // Lets the JSONException catch compile; the constructor may throw it undeclared.
                    if (false) {
                        throw (JSONException) null;
                    }
                    // The last piece becomes the request identifier, and no check is made that it
                    // is non-empty.
                    PackRequest request = new PackRequest(parts[parts.length - 1]);
                    if (request.valid) {
                        if (!request.added) {
                            // Installation runs on a background thread while the UI message is
                            // posted at once; the two do not wait for each other.
                            new Thread(new PackInstallRunnable(request, 1)).start();
                            activity.runOnUiThread(new PairRunnable(activity, 2, request));
                        } else {
                            // A valid request that is already added only shows a notice; nothing
                            // is installed.
                            activity.runOnUiThread(new PackAlreadyAddedRunnable(activity, 3));
                        }
                    } else {
                        activity.runOnUiThread(new InvalidPackLinkRunnable(activity, 3));
                    }
                } catch (JSONException e1) {
                    // A JSON error is only printed, and no UI message is posted in that case.
                    e1.printStackTrace();
                }
                return;
            }
        }
    }
}
