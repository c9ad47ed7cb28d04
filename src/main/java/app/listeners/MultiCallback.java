/*
 * One class serves two call sites, and the type of target depends on the call. As an activity
 * result callback, target is an EditImageActivity: on result -1 it adds the Bitmap from the "data"
 * extra to the photo editor. In onDetailsResult, target is a BillingManager: it calls R with
 * "subs" and a PurchaseResultHandler on the manager's client. It then posts a ProductInfo built
 * from the list and the client to products.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.android.billingclient.api.f;
import com.dorrelin.photoediting.EditImageActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;

import billing.BillingManager;
import products.ProductInfo;

import kotlin.jvm.internal.Intrinsics;

public final class MultiCallback implements ActivityResultCallback<ActivityResult> {

    public final Object target;

    public MultiCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        EditImageActivity editImageActivity = (EditImageActivity) this.target;
        Intrinsics.checkNotNullParameter(editImageActivity, "this$0");
        // -1 is Activity.RESULT_OK, so any other result code leaves the editor unchanged.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                // The "data" extra may be missing; then no image is added.
                Bitmap bitmap = (Bitmap) (extras != null ? extras.get("data") : null);

                if (bitmap != null) editImageActivity.getPhotoEditor().addImage(bitmap);
            }
        }
    }

    public final void onDetailsResult(f result, ArrayList list) {
        // Calling this when target is not a BillingManager throws ClassCastException.
        BillingManager manager = (BillingManager) this.target;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        // The result is only null-checked; its contents are never read.
        Intrinsics.checkNotNullParameter(result, "<anonymous parameter 0>");
        com.android.billingclient.api.c_2 client = manager.billingClient;
        if (client != null) {
            client.R("subs", new PurchaseResultHandler(manager));
        }
        // The ProductInfo is posted even when the client is null, and then it carries a null
        // client.
        manager.products.postValue(new ProductInfo(list, manager.billingClient));
    }
}
