package app.listeners;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.android.billingclient.api.f;
import com.dorrelin.photoediting.EditImageActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import analytics.AnalyticsProxy;
import billing.BillingManager;
import events.DeferredEventSource;
import events.EventHandler;
import events.EventSource;
import model.ProductResult;
import settings.StoreSettings;
import storage.EventStore;

import runtime.Checks;

/**
 * Serves several callback roles. Each method casts target to the type its role needs, so a
 * mismatched target fails with ClassCastException.
 */
public final class MultiCallback implements androidx.activity.result.b_2, EventStore.CursorMapper, EventSource {

    public final Object target;

    public MultiCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void a(Object obj) {
        EditImageActivity editImageActivity = (EditImageActivity) this.target;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        int i = EditImageActivity.T;
        Checks.checkNotNullParameter(editImageActivity, "this$0");
        // -1 is Activity.RESULT_OK. Any other result is ignored.
        if (result.c == -1) {
            Intent intent = result.d;
            if (intent != null) {
                Bundle extras = intent.getExtras();
                // The "data" extra may be missing, in which case a null bitmap is still posted.
                Bitmap bitmap = (Bitmap) (extras != null ? extras.get("data") : null);

                editImageActivity.Z().j(bitmap);
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        StoreSettings settings = EventStore.SETTINGS;
        // Groups rows by the id in column 0. The long is boxed to Long, so map keys must be Long.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set set = (Set) map.get(id);
            if (set == null) {
                set = new HashSet();
                map.put(id, set);
            }
            set.add(new EventStore.Entry(cursor.getString(1), cursor.getString(2)));
        }
        // The result is the filled map; the return value carries nothing.
        return null;
    }

    @Override
    public final void register(EventHandler handler) {
        AnalyticsProxy proxy = (AnalyticsProxy) this.target;
        synchronized (proxy) {
            EventSource eventSource = proxy.eventSource;
            // While the source is still deferred, the handler is also kept in pendingHandlers so
            // it can be replayed onto the live source that replaces it.
            if (eventSource instanceof DeferredEventSource) {
                proxy.pendingHandlers.add(handler);
            }
            proxy.eventSource.register(handler);
        }
    }

    public final void onDetailsResult(f result, ArrayList list) {
        BillingManager manager = (BillingManager) this.target;
        Checks.checkNotNullParameter(manager, "this$0");
        Checks.checkNotNullParameter(result, "<anonymous parameter 0>");
        // With no client, the subscription query is skipped, but products still receive a result
        // holding the null client.
        com.android.billingclient.api.c_2 client = manager.client;
        if (client != null) {
            client.R("subs", new PurchaseResultHandler(manager));
        }
        manager.products.j(new ProductResult(list, manager.client));
    }
}
