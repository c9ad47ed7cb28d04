/*
 * Lists the sticker packs of one Category, received as a serializable intent extra, in a
 * single-column grid. onCreate sets up the share and back buttons, requests a banner, and starts
 * ViewLoadTask on a thread with the StickerPackAdapter and ViewWaitRunnable for the banner
 * container. When AdsHolder.stateManager exists, its bannerHidden LiveData toggles the banner
 * through AdVisibilityCallback. Its dialogInfo LiveData shows an InfoDialog only while
 * pendingDialog is set.
 */
package sticker.wastickerspps.animated.vistalistastickers

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView

import ad.AdsHolder

import category.StickerPackAdapter

import dialogs.InfoDialog

import model.Category

import info.DialogInfo

import ivan.fernandez.publicidad.InterstitialAdManager

import sticker.wastickerapps.animated.R

import app.stickers.ui.ClosePacksClickListener
import stickerui.SharePacksClickListener

import app.database.ViewWaitRunnable

import worker.ViewLoadTask

class ListaPacksVistaActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate from the intent; reading it before then throws.
     */
    lateinit var category: Category

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return false
    }

    @SuppressLint("RestrictedApi")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }

    /**
     * Acts as a one-shot flag: the dialogInfo observer clears it after every emission, whether or
     * not a dialog was shown.
     */
    var pendingDialog = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lista_pack_categoria)
        // The cast throws if the Categoria extra is missing or is not a Category, because null
        // cannot be cast to the non-null type.
        @Suppress("DEPRECATION") val categoria =
            intent.getSerializableExtra("Categoria") as Category
        category = categoria
        if (category.categoryName != null) {
            findViewById<TextView>(R.id.title).text = category.categoryName
        }
        findViewById<TextView>(R.id.title).text = category.categoryName
        val imgBtncompartir = findViewById<LottieAnimationView>(R.id.compartir)
        imgBtncompartir.setOnClickListener(
            SharePacksClickListener(
                imgBtncompartir,
                this
            )
        )
        val imgBtnatras = findViewById<LottieAnimationView>(R.id.atras)
        imgBtnatras.setOnClickListener(ClosePacksClickListener(imgBtnatras, this))
        val adViewContainer = findViewById<FrameLayout>(R.id.ad_view_container)
        InterstitialAdManager.BannerAdHelper.loadBanner(adViewContainer, this, true)

        // Creating adapter for recyclerview
        val layoutInflater = layoutInflater
        val adapterCategory = StickerPackAdapter(layoutInflater, this)
        // A span count of 1 lays the packs out as a vertical list.
        val gridlayout = GridLayoutManager(this, 1)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = gridlayout
        recyclerView.adapter = adapterCategory

        val hiloInf =
            ViewLoadTask(this, 3, adapterCategory)
        Thread(hiloInf).start()

        val bannerWait = ViewWaitRunnable(
            adViewContainer, this, recyclerView,
            1
        )
        Thread(bannerWait).start()

        // Hide the banner on request and show a pending dialog when its data arrives
        val adManager = AdsHolder.stateManager
        if (adManager != null) {
            // Both observers are bound to this activity's lifecycle, so they stop at destroy and
            // receive the current value once the activity is started.
            val loadingLiveData = adManager.bannerHidden
            loadingLiveData.observe(this, LiveDataObserverWrapper(AdVisibilityCallback(adViewContainer)))
            val dialogLiveData = adManager.dialogInfo
            dialogLiveData.observe(this, LiveDataObserverWrapper<DialogInfo?> { data: DialogInfo? ->
                if (pendingDialog && data != null) {
                    InfoDialog(this, data).show()
                }
                pendingDialog = false
            })
        }
    }
}
