package app.database;

import android.app.Activity;
import android.net.Uri;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.j2_2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.f90;
import com.google.android.gms.internal.ads.kf1;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import app.stickers.ui.StickersAdapter;

import collections.ObserverMap;

import app.stickers.ui2.PackInstallRunnable;
import app.stickers.ui2.PackListAdapter;

import model.ModelSticker;
import model.PackRequest;
import model.StickerPack;

import runnables.PairRunnable;

import sticker.wastickerspps.animated.vistaprincipal.Splash;

import support.CastCheck;

import text.StringSplitter;

import util.Checks;

/**
 * Runs one of several actions chosen by mode, using two operands whose types depend on mode.
 */
public final class ParamRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public ParamRunnable(Object obj, int mode, Object obj2) {
        this.mode = mode;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ObserverHolder observerHolder = (ObserverHolder) this.first;
                String[] strArr = (String[]) this.second;
                Checks.checkNotNullParameter(observerHolder, "this$0");
                Checks.checkNotNullParameter(strArr, "$tables");
                Tracker tracker = observerHolder.tracker;
                // Observers get a copy of the table names, so later writes to the caller's array
                // do not reach them.
                String[] strArr2 = (String[]) Arrays.copyOf(strArr, strArr.length);
                tracker.getClass();
                Checks.checkNotNullParameter(strArr2, "tables");
                // Iteration and every notifyTables call run while holding the observers lock, so
                // observers cannot be added or removed mid-loop.
                synchronized (tracker.observers) {
                    Iterator<Map.Entry<Tracker.Observer, Tracker.ObserverWrapper>> it = tracker.observers.iterator();
                    while (true) {
                        ObserverMap.EntryIterator entryIterator = (ObserverMap.EntryIterator) it;
                        if (!entryIterator.hasNext()) {
                            // Mode 0 leaves run() here once the iterator is exhausted and never
                            // falls into case 1.
                            return;
                        }
                        Map.Entry entry = (Map.Entry) entryIterator.next();
                        Checks.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                        Tracker.Observer observer = (Tracker.Observer) entry.getKey();
                        Tracker.ObserverWrapper observerWrapper = (Tracker.ObserverWrapper) entry.getValue();
                        observer.getClass();
                        // Observers of type ObserverHolder.Wrapper are skipped. Every other
                        // observer is told about the tables.
                        if (!(observer instanceof ObserverHolder.Wrapper)) {
                            observerWrapper.notifyTables(strArr2);
                        }
                    }
                }
            case 1: {
                Runnable command = (Runnable) this.first;
                CastCheck.check(this.second);
                Checks.checkNotNullParameter(command, "$command");
                Checks.checkNotNullParameter(null, "this$0");
                throw null;
            }
            case 2: {
                ModelSticker update = (ModelSticker) this.first;
                StickersAdapter adapter = (StickersAdapter) this.second;
                Checks.checkNotNullParameter(update, "$it");
                Checks.checkNotNullParameter(adapter, "$booksAdapter");
                StickerPack item = update.item;
                List<StickerPack> items = adapter.items;
                int position = update.position;
                // A position of 0 or more replaces that entry and refreshes one row. Any negative
                // position appends the item and refreshes the whole list.
                if (position > -1) {
                    items.remove(position);
                    Checks.checkNotNull(item);
                    items.add(position, item);
                    adapter.notifyItemChanged(position);
                } else {
                    Checks.checkNotNull(item);
                    items.add(item);
                    items.size();
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 3: {
                Integer count = (Integer) this.first;
                PackListAdapter.PackViewHolder holder = (PackListAdapter.PackViewHolder) this.second;
                // 29 is the cap. Reaching it hides the limit layout and resets the counter
                // rotation. The label reads e.g. "12/29"; a null count shows "null/29" and skips
                // the reset.
                if (count != null && count.intValue() == 29) {
                    ((RelativeLayout) ((kf1) holder.binding.limitBinding).c).setVisibility(8);
                    ((LottieAnimationView) ((f90) holder.binding.counterBinding).d).setRotation(0.0F);
                }
                ((TextView) ((f90) holder.binding.counterBinding).f).setText(count + "/29");
                return;
            }
            default: {
                Uri data = (Uri) this.first;
                Activity activity = (Splash) this.second;
                Checks.checkNotNullParameter(activity, "this$0");
                String s = data.toString();
                Checks.checkNotNullExpressionValue(s, "data.toString()");
                // The URI string is split on "/". With at least two pieces, e.g. "a/b", the last
                // piece "b" is used.
                String[] parts = (String[]) ((Collection) StringSplitter.split(s, new String[]{"/"})).toArray(new String[0]);
                // When the first piece is "tg:", the third piece is split again on "=" and its
                // last part is used. Fewer than three pieces throws
                // ArrayIndexOutOfBoundsException.
                if (Checks.areEqual(parts[0], "tg:")) {
                    parts = (String[]) ((Collection) StringSplitter.split(parts[2], new String[]{"="})).toArray(new String[0]);
                }
                try {
                    // Lets the JSONException catch compile; the constructor may throw it undeclared.
                    if (false) {
                        throw (JSONException) null;
                    }
                    PackRequest request = new PackRequest(parts[parts.length - 1]);
                    // For a valid request not yet added, the install starts on a new thread and
                    // the UI update is posted at once, without waiting for it. Other outcomes post
                    // different UI runnables.
                    if (request.valid) {
                        if (!request.added) {
                            new Thread(new PackInstallRunnable(request, 1)).start();
                            activity.runOnUiThread(new PairRunnable(activity, 2, request));
                        } else {
                            activity.runOnUiThread(new androidx.activity.b_2(activity, 3));
                        }
                    } else {
                        activity.runOnUiThread(new j2_2(activity, 3));
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                return;
            }
        }
    }
}
