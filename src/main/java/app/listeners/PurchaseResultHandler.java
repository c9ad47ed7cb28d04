/*
 * One target field serves two call sites. As an activity result callback, target is an
 * EditImageActivity, and the picked image is added to the photo editor on result -1, as in
 * MultiResultCallback. Through method b, target is a BillingManager. For each Purchase, b sets
 * StickerState.isLoading from StickerApi.isSubscribed applied to the purchase's a() value, and
 * sets InterstitialAdManager.adsEnabled to the opposite. It then posts the final isLoading to both
 * subscribed and proStatus. MultiCallback creates this handler when it calls R with "subs".
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.f;
import com.dorrelin.photoediting.EditImageActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import billing.BillingManager;
import app.share.StickerApi;
import app.share.StickerState;

import ivan.fernandez.publicidad.InterstitialAdManager;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseResultHandler implements ActivityResultCallback<ActivityResult>,
        com.android.billingclient.api.h_2 {

    public final Object target;

    public PurchaseResultHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        try {
            EditImageActivity editImageActivity = (EditImageActivity) this.target;
            Intrinsics.checkNotNullParameter(editImageActivity, "this$0");
            if (result.getResultCode() == -1) {
                Intent intent = result.getData();
                if (intent != null) {

                    // getBitmap can throw IOException, a checked exception, and the catch below
                    // passes it on through rethrow.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(editImageActivity.getContentResolver(), intent.getData());

                    editImageActivity.getPhotoEditor().addImage(bitmap);
                }
            }
        } catch (Throwable th) {
            // rethrow never returns; the throw here only lets the compiler see that this branch
            // ends.
            throw rethrow(th);
        }
    }

    @Override
    public final void b(f result, List list) {
        BillingManager manager = (BillingManager) this.target;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(result, "<anonymous parameter 0>");
        // A null list throws here, before any state is changed.
        Intrinsics.checkNotNullParameter(list, "list");
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase next = (Purchase) it.next();
            // Each purchase overwrites isLoading, so the last purchase decides the posted value.
            // With two purchases where only the first is subscribed, false is posted.
            StickerState.isLoading = StickerApi.isSubscribed(next.a());
            List<String> list2 = InterstitialAdManager.testDeviceIds;
            // adsEnabled is reset on each pass, so it always ends as the opposite of the last
            // purchase's value.
            InterstitialAdManager.adsEnabled = !StickerState.isLoading;
        }
        // With an empty list the loop does not run, and the current isLoading is posted unchanged.
        manager.subscribed.postValue(Boolean.valueOf(StickerState.isLoading));
        manager.proStatus.postValue(Boolean.valueOf(StickerState.isLoading));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable comes out as it is,
        // whatever its type.
        throw (T) thrown;
    }
}
