/*
 * Runs one of three actions chosen by kind; target and argument must have the types that kind
 * casts them to. Kind 0 logs a fragment strict-mode violation for the named target and rethrows
 * it. Kind 1 calls n_2.a_2.a with the target and the argument as an Exception. Any other kind
 * waits five seconds, then posts an e0_2 built from the ad manager to the activity's UI thread.
 */
package ui.tasks;

import android.app.Activity;
import android.util.Log;

import com.applovin.exoplayer2.b.e0_2;
import com.applovin.exoplayer2.m.n_2;

import ivan.fernandez.publicidad.InterstitialAdManager;

public final class PolicyViolationRunnable implements Runnable {

    public PolicyViolationRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public final Object argument;
    public final Object target;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                String s = (String) target;
                PolicyViolation violation = (PolicyViolation) argument;
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + s, violation);
                // The violation propagates out of run to whichever thread executes this runnable.
                throw violation;
            case 1:
                n_2.a_2.a((n_2.a_2) target, (Exception) argument);
                break;
            default:
                Activity activity = (Activity) target;
                InterstitialAdManager manager = (InterstitialAdManager) argument;

                try {
                    // This blocks the running thread for 5000 ms. An interrupt only ends the wait
                    // early, and the post still happens.
                    Thread.sleep(5000L);
                } catch (InterruptedException ignored) {
                }

                // The work runs on the activity's main thread, not on the thread that slept.
                activity.runOnUiThread(new e0_2(manager, 2, activity));
                break;
        }
    }
}
