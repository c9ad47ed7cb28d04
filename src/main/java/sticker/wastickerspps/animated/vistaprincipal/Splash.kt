/*
 * Runs the launch screen. onCreate starts a background first-run sticker import, wires the shared
 * productManager to a new BillingClient, and observes its subscribed LiveData through
 * ObserverAdapter and IntentHandler, which picks the route from the launching intent. It also
 * starts six StickerSetLoader threads for paths 1 to 6, which run at the same time in no set
 * order, and hides the status bar. initAds is reached from IntentHandler; it starts a
 * SplashNavigator thread and the request on consentManager. showPrivacyForm builds a form WebView
 * on the main thread. resumedFlag follows onPause and onResume.
 */
package sticker.wastickerspps.animated.vistaprincipal

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.google.android.gms.internal.ads.b70
import data.DataHolder
import app.share.StickerDialog
import app.stickers.dao.AppExecutors
import app.widget.SplashNavigator
import h7.u0_2
import ivan.fernandez.publicidad.InterstitialAdManager
import ivan.fernandez.tools.basededatos.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import l8.d0_2
import l8.e_2
import l8.g0_2
import l8.i0_2
import l8.i_2
import l8.j0_2
import l8.j_2
import l8.l0_2
import l8.l_2
import l8.n0_2
import l8.n_2
import l8.o
import l8.p_2
import l8.q
import l8.s0_2
import l8.t0_2
import l8.u_2
import l8.w0_2
import app.clicks.ActionClickListener
import app.encoding.k8_2
import app.stickers.ui2.SplashAdsCallback
import app.stickers.ui2.SplashNavigationCallback
import app.stickers.ui2.StickerSetLoader
import sticker.wastickerapps.animated.R
import z6.s_2

class Splash : AppCompatActivity() {
    /**
     * Built at the end of onCreate, so it is null before then; its button uses
     * ActionClickListener(this, 1).
     */
    @JvmField
    var noConnectionDialog: StickerDialog? = null
    var consentManager: t0_2? = null
    var adConfig: qa.a_2? = null

    /**
     * Volatile so a write made on one thread is seen by readers on other threads; it is set to
     * true when ads are disabled.
     */
    @Volatile
    var adsSkipped = false

    var counter = 0

    var startupEnabled = true

    // Not isResumed: that name clashes with Activity.isResumed().
    var resumedFlag = true


    /**
     * IntentHandler calls this with true. When checkConnectivity is true, a SplashNavigator thread
     * starts independently of the request below.
     */
    fun initAds(checkConnectivity: Boolean) {
        if (checkConnectivity) {
            Thread(SplashNavigator(this, 3, this)).start()
        }
        if (InterstitialAdManager.adsEnabled) {
            val builder = qa.d_2.a_2()
            builder.a = false
            val params = qa.d_2(builder)
            consentManager = n0_2.a(this).b()
            val sharedPrefs: SharedPreferences? =
                getSharedPreferences(packageName, Context.MODE_PRIVATE)
            val resetConsent: Boolean? = sharedPrefs?.getBoolean("Resestrgbd", false)
            // When the "Resestrgbd" preference is true, stored data is wiped before the new
            // request. The held value is set to null, the cached set is passed to d0_2.b and
            // cleared, and three keys are removed from store.b.
            if (resetConsent == true) {
                consentManager?.let {
                    it.c.b.set(null)
                    val store = it.a
                    val set = store.c
                    d0_2.b(store.a, set)
                    set.clear()
                    store.b.edit().remove("stored_info").remove("consent_status")
                        .remove("consent_type").apply()
                }
            }
            consentManager?.let {
                val onSuccess = SplashNavigationCallback(this, this)
                val onFailure = SplashAdsCallback(this)
                val b = it.b
                // The request runs on the executor b.c, not on the calling thread, and w0_2 is
                // given both callbacks.
                b.c.execute(w0_2(b, this, params, onSuccess, onFailure))
            }
        } else {
            // With ads off no request is made; adsActive is cleared and adsSkipped is set instead.
            InterstitialAdManager.adsActive = false
            adsSkipped = true
        }
    }



    // Construye el formulario de consentimiento y lo carga en un WebView
    fun showPrivacyForm(activity: Activity) {
        // Builds a form from the formManager's stored form and loads it into a WebView on the main
        // thread.
        val onSuccess = ConsentFormLoadedListener(this, activity)
        val callback = SplashAdsCallback(this)
        val formManager: l_2 = n0_2.a(activity).c()

        // Throws IllegalStateException off the main thread; the two listeners and formManager
        // above have already been created by then.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Method must be call on main thread.")
        }
        val form: n_2? = formManager.b.get()
        // With no stored form, the failure goes through SplashAdsCallback.onUpdateFailure and no
        // WebView is built.
        if (form == null) {
            callback.onUpdateFailure(s0_2(3, "No available form can be built.").a())
        } else {
            val pages = formManager.a.F()
            pages.c = form
            val component = pages.b as e_2
            val presenterContext = component.c
            val presenter = j0_2.a(u0_2(presenterContext))
            val formProvider = l0_2(form)
            val formDelegate = i0_2<Any>()
            val formContext = component.c
            val pageProvider = component.g
            val consentStore = component.h
            val storeProvider = component.d
            val jsBridge = u_2(formContext, presenter, pageProvider, consentStore, formDelegate, storeProvider)
            val clientFactory = q(presenter, jsBridge)
            val infoProvider = component.e
            val formFactory = j0_2.a(b70(formContext, infoProvider, presenter, storeProvider, formProvider, clientFactory))
            // formDelegate is new here, so its c is still null; this check blocks a second
            // assignment.
            if (formDelegate.c != null) {
                throw IllegalStateException()
            }
            formDelegate.c = formFactory
            val consentForm = formDelegate.F() as j_2
            val webViewFactory = consentForm.e as q
            val webViewOptions = webViewFactory.c.F()
            val handler: Handler = g0_2.a
            k8_2.i(handler)
            val webClient = (webViewFactory.d as u_2).F()
            val view = p_2(webViewOptions, handler, webClient)
            consentForm.g = view
            view.setBackgroundColor(Color.TRANSPARENT)
            // JavaScript is enabled for the loaded HTML, and the background is transparent so only
            // the page content shows.
            view.settings.javaScriptEnabled = true
            view.webViewClient = o(view)
            consentForm.i.set(i_2(onSuccess, callback))
            val formWebView: WebView = consentForm.g
            val formData = consentForm.d
            // Loads formData.b as UTF-8 HTML with formData.a as its base URL and no history URL.
            formWebView.loadDataWithBaseURL(formData.a, formData.b, "text/html", "UTF-8", null)
            // s_2(consentForm, 1) is posted on the same handler 10000 ms after loading starts.
            handler.postDelayed(s_2(consentForm, 1), 10000L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ejecutar la comprobación en segundo plano
        CoroutineScope(Dispatchers.IO).launch {
            // Runs on the IO dispatcher, so the rest of onCreate continues at once; this scope is
            // not tied to the activity lifecycle.
            val context: Context? = this@Splash
            val sharedPrefs: SharedPreferences? =
                context?.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            // Only a launch that saw 0 or no value imports the tables; 1 is written once the import
            // has run, so a launch ended before that imports on the next one.
            val firstReadDone: Int? = sharedPrefs?.getInt("Primera_Lectur_db", 0)
            // A missing key reads as the default 0, so a fresh install takes this branch.
            if (firstReadDone == null || firstReadDone < 1) {

                val database = AppDatabase.DatabaseFactory.getInstance(context, AppExecutors())
                database?.let {
                    AppDatabase.DatabaseFactory.importStickerFiles(this@Splash, it)
                }
            }
            // The flag is written even when getInstance returned null and nothing was imported;
            // any exception while writing it is swallowed.
            try {
                val sharedPrefs: SharedPreferences? =
                    context?.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                sharedPrefs?.edit()?.apply {
                    putInt("Primera_Lectur_db", 1)
                    apply()
                }
            } catch (_: Exception) {
            }

        }
        val productManager = DataHolder.productManager
        productManager.activity = this
        // The activity and client are stored on the shared productManager before connect() is
        // called.
        productManager.billingClient = BillingClient.newBuilder(this)
            .setListener(productManager.purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        productManager.connect()

        val intentHandler = IntentHandler(this)
        // LiveData delivers only while this activity is started. IntentHandler therefore first
        // runs after onCreate, when the layout below is already set.
        productManager.subscribed.observe(this, ObserverAdapter(intentHandler))

        (1..6).forEach { path ->
            Thread(StickerSetLoader(path)).start()
        }
        setContentView(R.layout.activity_splash)
        // API 30 and later hide the status bar through the insets controller; older releases set
        // FLAG_FULLSCREEN on the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController: WindowInsetsController? = window.insetsController
            insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        supportActionBar?.hide()
        noConnectionDialog = StickerDialog(this,resources.getString(R.string.no_connection),resources.getString(R.string.retry),"sin-conexion",ActionClickListener(this, 1),
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing consentManager keeps the destroyed activity from holding on to it.
        consentManager = null
    }

    override fun onPause() {
        super.onPause()
        // resumedFlag is false from onPause until the next onResume.
        resumedFlag = false
    }

    override fun onResume() {
        super.onResume()
        resumedFlag = true
    }

    companion object{
        const val FLAG_NONE = 0
    }

}
