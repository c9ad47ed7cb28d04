/*
 * Keeps at most one loaded full-screen ad in appOpenAd and passes it to the most recently started
 * or resumed activity when onStart runs, unless AdDisplayState.suppressAppOpenAd is set. The
 * constructor registers the activity callbacks, which maintain currentActivity. onStart either
 * uses the cached ad and then clears it, or calls loadAd. loadAd builds a callback, a request and
 * a loader. Success stores the ad and its time in loadTime, which isAdAvailable later checks.
 * Failure retries loadAd after five seconds on the main thread.
 */
package sticker.wastickerspps.animated.global.publicidad;

import a4.d_2;

import ads.AdDisplayState;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import n7.p_2;

import p6.l_2;

import r6.a_2;

import sticker.wastickerapps.animated.R;
import sticker.wastickerspps.animated.MyApplication;

import x6.g1_2;

import x7.b00;
import x7.dm;
import x7.fh;
import x7.jm;
import x7.jp;
import x7.kp;
import x7.rm;
import x7.un;
import x7.zm;

/** Loads app open ads and shows them when the app comes to the foreground. */
public class AppOpenManager
        implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Null means no ad is cached. onStart sets it back to null after use, and only the success
     * body of loadCallback sets it.
     */
    public a_2 appOpenAd = null;
    public a_2.a_3 loadCallback;
    public final MyApplication application;
    /**
     * Set on every start and resume, and cleared when any activity is destroyed, so it can be null
     * while other activities still live.
     */
    public Activity currentActivity;


    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.A.x.a(this);
    }

    /** Request an ad. */
    public void loadAd() {
        // Do not load an ad while a recently loaded one is still unused.
        if (isAdAvailable()) {
            return;
        }

        // A new callback is built on every load that passes the availability check. Both of its
        // bodies write this instance's shared fields or call back into loadAd.
        loadCallback =
                new a_2.a_3() {


                    @Override
                    public void b(Object ad) {
                        appOpenAd = (a_2) ad;
                        // The stamp is taken when the ad arrives, so the age that isAdAvailable
                        // measures starts here and not when the request was sent.
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void a(l_2 loadAdError) {

                        // Retry loading after five seconds on the main thread.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The wait happens off the main thread. An interrupt is
                                    // swallowed, so the retry still goes ahead, only sooner.
                                    Thread.sleep(5000);
                                } catch (InterruptedException e) {
                                }


                                Runnable myRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        loadAd();
                                    }
                                };
                                Handler mainHandler = MyApplication.mainHandler;
                                // This runs inside the newly started thread, so the comparison is
                                // false and the retry is posted to the main handler.
                                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                                    myRunnable.run();
                                } else {
                                    MyApplication.mainHandler.post(myRunnable);
                                }

                            }
                        });
                        thread.start();



                    }


                };
        jp requestBuilder = new jp();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        kp request = new kp(requestBuilder);

        Application applicacion12 = this.application;
        String strcarga_aplicacion_admob = applicacion12.getApplicationContext().getResources().getString(R.string.carga_aplicacion_admob);
        a_2.a_3 fullScreenContentCallback = this.loadCallback;
        p_2.j(applicacion12, "Context cannot be null.");
        p_2.j(strcarga_aplicacion_admob, "adUnitId cannot be null.");
        b00 adapterCreator = new b00();
        d_2 requestConverter = d_2.A;
        // A RemoteException is only logged. Nothing on that path stores state or schedules a
        // retry.
        try {
            un loader = (un) new rm(zm.f.b, applicacion12, dm.x(), strcarga_aplicacion_admob, adapterCreator).d(applicacion12, false);
            // When the loader is null, the request is skipped with no log and no retry.
            if (loader != null) {
                loader.n4(new jm(1));
                loader.M3(new fh(fullScreenContentCallback, strcarga_aplicacion_admob));
                loader.j3(requestConverter.n(applicacion12, request));
            }
        } catch (RemoteException e2) {
            g1_2.l("#007 Could not call remote method.", e2);
        }
    }

    /**
     * Stays 0 until the first successful load. Meanwhile appOpenAd is null, so isAdAvailable fails
     * anyway.
     */
    public long loadTime = 0;

    /** Check if an ad exists and was loaded less than three hours ago. */
    public boolean isAdAvailable() {
        // The comparison is strict. An ad loaded 2 hours ago gives 7,200,000 < 10,800,000, which
        // is available. At exactly 3 hours it gives 10,800,000, which is not.
        return ((appOpenAd != null) && ((new Date()).getTime() - this.loadTime < 10800000L));
    }


    /**
     * ActivityLifecycleCallback methods.
     */
    @Override

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }


    @Override
    public void onActivityStopped(Activity activity) {

       }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // This clears the field even when the destroyed activity is not the one stored.
        currentActivity = null;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        if (isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            // When suppressed, the ad is kept and no load starts. The next start may still use it
            // while it is younger than three hours.
            if(!AdDisplayState.suppressAppOpenAd) {
                // An ad shows once: it is cleared, and the next one loads for a later start.
                appOpenAd.a(currentActivity);
                appOpenAd = null;
                loadAd();
            }

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // Since no usable ad exists, loadAd passes its early-return check and sends a new
            // request.
            loadAd();
        }
        Log.d(LOG_TAG, "onStart");
    }
}
