/*
 * Shows the stickers of one pack in a two-column grid, taking the pack's title, name, id and
 * readpack flag from the launching intent. onCreate wires the share, back and Telegram buttons,
 * shows an interstitial and requests a banner. It then hands the StickersAdapter to
 * StickersLoadTask and the banner container to WaitForLayoutRunnable, each on its own thread. The
 * public fields are shared state that openTelegram reads. Back navigation either returns to
 * MainActivity with another interstitial or simply finishes, depending on readPack.
 */
package sticker.wastickerspps.animated.vistalistastickers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ad.AdsHolder

import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.Dispatchers

import com.airbnb.lottie.LottieAnimationView

import app.stickers.dao.AppExecutors

import ivan.fernandez.publicidad.InterstitialAdManager

import ivan.fernandez.tools.basededatos.AppDatabase

import java.util.Random

import model.ImageData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import runner.StickersLoadTask

import sticker.wastickerapps.animated.R

import sticker.wastickerspps.animated.vistaprincipal.MainActivity

import app.share.PackCountTask
import stickertools.StickerPackChecker
import app.share.StickerUtils

import app.stickers.ui.CloseStickersClickListener
import app.stickers.ui.ShareStickerPackListener
import app.stickers.ui.ShareTelegramClickListener
import app.stickers.ui.StickersAdapter
import app.stickers.ui.WaitForLayoutRunnable

class ListStickersView : AppCompatActivity() {
    /**
     * These fields keep their defaults when the intent has no extras; openTelegram reads packId to
     * report the pack.
     */
    var packTitle: String? = ""
    var packName: String = ""
    var packId: Int = 0
    var readPack: Boolean = false

    companion object {
        const val DEFAULT_INT = 0

        // Counts the click, notifies the pack id in the background and opens the link
        @JvmStatic
        fun openTelegram(view: LottieAnimationView, link: String, activity: ListStickersView) {
            // The stored count defaults to 1 and then gets one added, so the first click stores 2.
            val clicks = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                .getInt("Botonozao_Telegram", 1) + 1
            // A failure while writing the preference is swallowed, so the animation and the link
            // still run.
            try {
                val editor = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit()
                editor.putInt("Botonozao_Telegram", clicks)
                editor.apply()
            } catch (e: Exception) {
            }
            view.playAnimation()
            val packId = activity.packId
            // PackCountTask runs on a plain thread so the main thread is not blocked; its result
            // is never awaited.
            Thread(PackCountTask(packId)).start()
            // A generic VIEW intent lets any app that handles the link's URI open it.
            activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(link)))
            activity.overridePendingTransition(R.anim.right_in, R.anim.right_out)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        // onBackPressed has already finished the activity, so nothing more is done here.
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 231 is handled. The interstitial shows whatever the result code is, and the
        // pack sync runs only when data came back.
        if (requestCode == 231) {
            if (AdsHolder._miAds == null) {
                // The interstitial manager is created lazily in AdsHolder and then reused by every
                // later call in this and other activities.
                AdsHolder._miAds = InterstitialAdManager(this@ListStickersView)
            }
            AdsHolder._miAds!!.showInterstitial(true, this@ListStickersView)
            if (data != null) {
                // The database work runs on the IO dispatcher in a new CoroutineScope not tied to
                // the activity, so it keeps running after the activity finishes.
                CoroutineScope(Dispatchers.IO).launch {
                    val context = this@ListStickersView
                    // Enable every stored sticker pack that is not added yet
                    val databaseInstance = AppDatabase.DatabaseFactory.getInstance(
                        context,
                        AppExecutors()
                    )
                    if (databaseInstance != null) {
                        val generatePacksCount =
                            databaseInstance.stickerDao().getMaxPackId()
                        // Pack ids are treated as the consecutive range from 1 to the highest
                        // stored id; a maximum of 0 gives an empty range. For example, a maximum
                        // of 3 checks "1", "2" and "3".
                        for (i in 1..generatePacksCount) {
                            val pack = "" + i
                            if (!StickerPackChecker.isPackAdded(context, pack)) {
                                // Each missing pack is enabled under the name TEStickers followed
                                // by its id, for example TEStickers 2.
                                StickerUtils.enableStickerPack(
                                    context,
                                    pack,
                                    "TEStickers $pack"
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onBackPressed() {
        // super.onBackPressed runs before the branch, so finish is called on an activity that is
        // already closing.
        super.onBackPressed()
        // When readPack is true, MainActivity is started and an interstitial is shown before
        // finishing; otherwise the activity just finishes with the slide transition.
        if (readPack) {
            startActivity(Intent(this, MainActivity::class.java))
            overridePendingTransition(R.anim.right_in, R.anim.right_out)
            if (AdsHolder._miAds == null) {
                AdsHolder._miAds = InterstitialAdManager(this@ListStickersView)
            }
            AdsHolder._miAds!!.showInterstitial(true, this@ListStickersView)
            finish()
        } else {
            finish()
            overridePendingTransition(R.anim.right_in, R.anim.right_out)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no extras, every field keeps its default. getInt and getBoolean return 0 and false
        // for missing keys, and a missing name leaves packName unchanged.
        val bundle = intent.extras
        if (bundle != null) {
            packTitle = bundle.getString("titulo")
            val name = bundle.getString("nombre")
            if (name != null) {
                packName = name
            }
            packId = bundle.getInt("idPack")
            readPack = bundle.getBoolean("readpack")
        }

        // The link is built once from packName and shared by the share button and the Telegram
        // button.
        val link: String = "https://t.me/addstickers/" + packName

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        // The layout must be set before the findViewById calls below can find their views.
        setContentView(R.layout.activity_lista_stickers_viewpager);

        findViewById<TextView>(R.id.title).text = packTitle
        val btnTelegram = findViewById<LottieAnimationView>(R.id.compartir)
        btnTelegram.setOnClickListener(ShareStickerPackListener(btnTelegram, link, this))

        val imgBtnatras = findViewById<LottieAnimationView>(R.id.atras)
        imgBtnatras.setOnClickListener(CloseStickersClickListener(imgBtnatras, this))
        if (AdsHolder._miAds == null) {
            AdsHolder._miAds = InterstitialAdManager(this@ListStickersView)
        }
        // An interstitial is requested every time this screen is created.
        AdsHolder._miAds!!.showInterstitial(true, this@ListStickersView)
        val adViewContainer = findViewById<FrameLayout>(R.id.ad_view_container)
        InterstitialAdManager.BannerAdHelper.loadBanner(adViewContainer, this, true)

        // Creating adapter for recyclerview
        val itemlist = ArrayList<ImageData>()
        // The item list starts empty and is given to the adapter, which is attached before
        // StickersLoadTask starts.
        val gridlayout = GridLayoutManager(this, 2)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = gridlayout
        val layoutInflater = layoutInflater
        val adapterCategory = StickersAdapter(
            layoutInflater,
            this, itemlist, recyclerView
        )
        recyclerView.adapter = adapterCategory

        // nextInt(10) yields 0 to 9, so each open picks one of loading0.json to loading9.json.
        val randInt = Random().nextInt(10)

        val anim_go = findViewById<LottieAnimationView>(R.id.loging)
        anim_go.setAnimation("loading$randInt.json")

        val telegram = findViewById<LottieAnimationView>(R.id.telergam)
        telegram.setOnClickListener(ShareTelegramClickListener(telegram, link, this))

        val hiloInf = StickersLoadTask(
            this, 2
            , adapterCategory
        )
        Thread(hiloInf).start()


        val bannerWait = WaitForLayoutRunnable(
            adViewContainer, this
            , findViewById<RelativeLayout>(R.id.listasticker)
        )
        // Started last, with the ad container and the listasticker root layout, after the banner
        // load has been requested.
        Thread(bannerWait).start()
    }


}
