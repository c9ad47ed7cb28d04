// Stand-in for UMP's consent-info update request: no network; consent is not required, and the success
// listener is called on the main looper.
package l8;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentInfo;
import consent.UpdateFailureListener;

public final class w0_2 implements Runnable {
    private final ConsentInfo.UpdateSuccessListener onSuccess;

    public w0_2(t0_2.Requester requester, Activity activity, qa.d_2 params,
                ConsentInfo.UpdateSuccessListener onSuccess, UpdateFailureListener onFailure) {
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(onSuccess::onUpdateSuccess);
    }
}
