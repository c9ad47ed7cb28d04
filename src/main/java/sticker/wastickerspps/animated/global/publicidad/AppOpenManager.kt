/*
 * Keeps at most one app open ad loaded and shows it when the whole app process comes back to the
 * foreground. The constructor registers the manager for activity callbacks, which track the
 * activity the ad is shown over, and for process lifecycle events, whose onStart drives showing
 * and reloading. loadAd fills appOpenAd through a callback and retries failed loads using a shared
 * failure counter. After a show, the held ad is dropped and a fresh load starts.
 */
package sticker.wastickerspps.animated.global.publicidad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import sticker.wastickerapps.animated.R
import sticker.wastickerspps.animated.MyApplication
import ye.AppState

class AppOpenManager(val application: MyApplication):
    DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Holds the ad between load and show. A non-null value stops loadAd from starting new loads,
     * and it is cleared right after show so each ad is shown once.
     */
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * The last started or resumed activity, used to host the ad and as context for the preferences
     * write. It is set to null when any activity is destroyed.
     */
    private var currentActivity: Activity? = null
    /**
     * Counts failed loads since the last reset. Calling loadAd with true sets it back to zero.
     */
    private var loadFailureCount = 0

    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * Shows the held ad only if AppState reports no ad showing, the app is in the foreground and
     * an activity is known. Otherwise the ad is kept for the next start.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (appOpenAd != null) {
            if (!AppState.isAdShowing && AppState.isInForeground) {
                currentActivity?.let {
                    appOpenAd?.show(it)
                    appOpenAd = null
                    loadAd(true)
                }
            }
        } else {
            loadAd(true)
        }
        Log.d("AppOpenManager", "onStart")
    }

    fun loadAd(resetFailures: Boolean) {
        if (resetFailures) {
            loadFailureCount = 0
        }

        if (appOpenAd != null) return

        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                this@AppOpenManager.appOpenAd = ad
                Date().time
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                loadAdError.toString()
                // Example: failures one to five each retry without resetting the count, and the
                // sixth failure writes the flag instead, so there are six attempts in all.
                loadFailureCount++
                if (loadFailureCount <= 5) {
                    // The ads SDK answers on the main thread, where loads must be made.
                    loadAd(false)
                } else {
                    // Too many failed loads: remember it in the app's preferences
                    val context: Context? = currentActivity
                    // With no current activity the context is null and nothing is written.
                    try {
                        val prefs: SharedPreferences? = context?.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                        val editor: SharedPreferences.Editor? = prefs?.edit()
                        editor?.putBoolean("Resestrgbd", true)
                        editor?.apply()
                    } catch (_: Exception){}
                }
            }
        }

        val request = AdRequest.Builder().build()

        // The ad unit id comes from a string resource, and the result arrives through
        // loadCallback.
        AppOpenAd.load(
            application, application.applicationContext.getResources().getString(R.string.carga_aplicacion_admob), request, loadCallback!!
        )
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) { currentActivity = null }
    override fun onActivityResumed(activity: Activity) { currentActivity = activity }
    override fun onActivityStarted(activity: Activity) { currentActivity = activity }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStopped(activity: Activity) {}
    
}
