/*
 * MainActivity builds the main screen. It binds the views of activity_main into the companion
 * `binding`, counts launches in shared preferences and loads a banner. It also wires the premium
 * button, menu, share button, two tabs with their pager, and a horizontal featured strip.
 * Listeners in this package such as PremiumStateListener and TabSelectedListener read
 * MainActivity.binding, so they depend on onCreate having assigned it. An "imageUri" extra is read
 * from storage on the IO dispatcher and then opens EditImageActivity, and onActivityResult handles
 * the editor's return and a picked image.
 */
package sticker.wastickerspps.animated.vistaprincipal

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.dorrelin.photoediting.EditImageActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.review.ReviewManagerFactory

import app.listeners.MultiActionClickListener
import app.share.StickerDialog
import app.share.StickerState
import app.share.StickerUtils
import app.stickers.dao.AppExecutors
import app.stickers.ui2.ShareAppClickListener
import app.stickers.ui2.TwoPagerAdapter
import app.stickers.ui2.storageReadJob

import dialogs.PremiumDialog

import featured.FeaturedAdapter
import featured.FeaturedStore

import globals.private_variable

import picker.PickImageUtils

import ivan.fernandez.publicidad.AdsManager
import ivan.fernandez.tools.basededatos.AppDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import loaders.FeaturedLoadTask

import main.PremiumClickListener

import sticker.wastickerapps.animated.R

import stickertools.StickerPackChecker

import utils.PreferencesLoader

import views.ViewFinder

class MainActivity : AppCompatActivity() {
    /**
     * PackClickListener dismisses this dialog, when it is set, after it opens a pack list.
     */
    @JvmField
    var dialog: StickerDialog? = null

    /**
     * One-shot flag: the singleDialog observer shows PremiumDialog only while this is true and
     * then clears it. PackClickListener sets it again before each request it makes.
     */
    @JvmField
    var showPremiumDialog = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra defaults to false, so an intent without it arms the dialog; only an explicit
        // true leaves it disarmed.
        if (!intent.getBooleanExtra("billingClientViewModel", false)) showPremiumDialog = true

        // The load runs on a GlobalScope coroutine that is not tied to this activity's lifecycle,
        // so onCreate carries on without waiting for it.
        GlobalScope.launch {
            val context = this@MainActivity.baseContext;
            PreferencesLoader.load(context, packageName, 0)
        }

        // Bind the layout views; the first missing one is reported by its resource name
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)
        // missingId is updated before each lookup, so when a lookup returns null it still holds
        // the failing ID. For example, a layout without R.id.menu throws with that resource's
        // name.
        var missingId = R.id.ad_view_container
        // The result goes to the static companion property, so every new MainActivity instance
        // replaces the views the listeners see.
        binding = run bind@{
            val adViewContainer = ViewFinder.findChildViewById(R.id.ad_view_container, rootView) as FrameLayout?
                ?: return@bind null
            missingId = R.id.botonera
            val botonera = ViewFinder.findChildViewById(R.id.botonera, rootView) as LinearLayout?
                ?: return@bind null
            missingId = R.id.compartir
            val compartir = ViewFinder.findChildViewById(R.id.compartir, rootView) as LottieAnimationView?
                ?: return@bind null
            missingId = R.id.especiales
            val especiales = ViewFinder.findChildViewById(R.id.especiales, rootView) as RecyclerView?
                ?: return@bind null
            missingId = R.id.menu
            val menu = ViewFinder.findChildViewById(R.id.menu, rootView) as LottieAnimationView?
                ?: return@bind null
            missingId = R.id.pager
            val pager = ViewFinder.findChildViewById(R.id.pager, rootView) as ViewPager?
                ?: return@bind null
            missingId = R.id.subcriciones
            val subcriciones = ViewFinder.findChildViewById(R.id.subcriciones, rootView) as LottieAnimationView?
                ?: return@bind null
            missingId = R.id.tab_layout
            val tabLayout = ViewFinder.findChildViewById(R.id.tab_layout, rootView) as TabLayout?
                ?: return@bind null
            missingId = R.id.title
            val title = ViewFinder.findChildViewById(R.id.title, rootView) as TextView?
                ?: return@bind null
            missingId = R.id.version
            val version = ViewFinder.findChildViewById(R.id.version, rootView) as TextView?
                ?: return@bind null
            ActivityMainBinding(
                rootView as CoordinatorLayout, adViewContainer, botonera, compartir, especiales,
                menu, pager, subcriciones, tabLayout, title, version
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
        setContentView(binding.root)

        //NUMERO INICIOS
        val appSharedPrefs: SharedPreferences = getSharedPreferences(
            packageName, Context.MODE_PRIVATE
        )
        // The stored count is read, incremented and written back, so the first launch stores 1 and
        // the fifth stores 5. Any exception while writing is swallowed and the count stays
        // unchanged.
        val numeroInicios: Int = appSharedPrefs.getInt("Numero_inicios", 0) + 1
        try {
            val editor: SharedPreferences.Editor = getSharedPreferences(
                packageName, Context.MODE_PRIVATE
            ).edit()
            editor.putInt("Numero_inicios", numeroInicios)
            editor.apply()
        } catch (e: Exception) {
        }
        //CARGAR ANUNCIOS
        AdsManager.loadBanner(mBannerContainer = binding.adViewContainer, mActivity = this, mGone = true)

        //PREMIUM
        val premiumButton = binding.subcriciones
        premiumButton.setOnClickListener(PremiumClickListener(this, 1))
        // Later premium states swap the animation and ad visibility through PremiumStateListener.
        // The if below picks the starting animation from StickerState.isLoading, before any value
        // is delivered.
        private_variable.mViewModel.premiumState.observe(
            this, ObserverWrapper(PremiumStateListener(premiumButton))
        )
        if (StickerState.isLoading) {
            premiumButton.setAnimation("premium_gris.json")
        } else {
            premiumButton.setAnimation("premium.json")
        }

        // DIALOGO PREMIUM
        private_variable.mViewModel.singleDialog.observe(
            this
        ) {
            // The emitted value must be non-null because of it!!. The flag is cleared after every
            // emission, shown or not, so later emissions do nothing until the flag is set again.
            if (showPremiumDialog) PremiumDialog(this, it!!).show()
            showPremiumDialog = false
        }

        //MENU
        binding.menu.setOnClickListener(MultiActionClickListener(this, 1, this))

        //COMPARTIR
        binding.compartir.setOnClickListener(ShareAppClickListener(this))

        //TABLAYOUT
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.categories))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.whatsapp))

        //VIEWPAGER
        val adapter = TwoPagerAdapter(supportFragmentManager)
        // Pager swipes move the tabs through this listener, and tab taps move the pager through
        // TabSelectedListener, which keeps the two in step.
        binding.pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        binding.pager.adapter = adapter
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener())

        //ESPECIALES
        val horizontalAdapter: FeaturedAdapter = FeaturedAdapter(layoutInflater, this)
        val layoutManager = GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false)
        binding.especiales.layoutManager = layoutManager
        binding.especiales.adapter = horizontalAdapter
        // Featured items load on a plain thread only when FeaturedStore has none, so a recreated
        // activity does not start another load.
        if (FeaturedStore.items.size <= 0) Thread(FeaturedLoadTask(this, 1, horizontalAdapter)).start()

        //IMAGEN RECIBIDA

        val imageUri = intent.getStringExtra("imageUri")

        imageUri?.let {
            lifecycleScope.launch {
                binding.pager.currentItem = 2
                val imagenUri = Uri.parse(it)
                // withContext suspends until storageReadJob finishes, so the editor is started only
                // after the image has loaded.
                withContext(Dispatchers.IO) { storageReadJob(this@MainActivity, imagenUri) }
                // The editor is started with request code 231 and the BITMAP_CACHE extra set to
                // true.
                startActivityForResult(Intent(this@MainActivity, EditImageActivity::class.java).putExtra("BITMAP_CACHE", true), 231)
            }.start()
        }

    }


    override fun onResume() {
        super.onResume()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // This branch is chosen by resultCode 231, whatever the request code. It reloads ads
            // and refreshes the pager pages, then does its database and listener work on the IO
            // dispatcher.
            resultCode == 231 -> {
                private_variable.getMiAds(this).loadAds(isTest = true, this)
                if (binding.pager.adapter != null) {
                    binding.pager.adapter?.notifyDataSetChanged()
                }
                lifecycleScope.launch(Dispatchers.IO) {
                    val database = AppDatabase.DatabaseFactory.getInstance(this@MainActivity, AppExecutors())
                    if (database != null) {
                        // Pack IDs are taken as 1 up to the pack count, and the range is empty
                        // when the count is 0. Each pack not yet added is enabled under the name
                        // "TEStickers <id>", so pack 4 becomes "TEStickers 4".
                        for (idPack in 1..database.stickerDao().getPackCount()) {
                            if (!StickerPackChecker.isPackAdded(this@MainActivity, idPack.toString())) {
                                StickerUtils.enableStickerPack(this@MainActivity, idPack.toString(), "TEStickers $idPack")
                            }
                        }

                        // A review is requested when the pack count or the "Botonozao_Telegram"
                        // value (default 1) is a multiple of 3. For example, 6 packs requests one,
                        // 4 packs with the default does not, and 0 packs also requests one because
                        // 0 % 3 is 0.
                        if ((database.stickerDao().getPackCount() % 3) == 0 || this@MainActivity.getSharedPreferences(this@MainActivity.packageName, Context.MODE_PRIVATE).getInt("Botonozao_Telegram", 1) % 3 == 0) {
                            val manager = ReviewManagerFactory.create(this@MainActivity)
                            val request = manager.requestReviewFlow()
                            // LaunchReviewListener receives the manager and this activity when the
                            // review request completes.
                            request.addOnCompleteListener(LaunchReviewListener(manager, this@MainActivity))
                        }
                    }
                    // Listeners are refreshed even when the database is null, and onFinish() is
                    // called here on the IO dispatcher.
                    if (StickerState.listeners != null) {
                        // The list is read again through StickerState.listeners on each step
                        // rather than held in a local.
                        for (i in 0 until StickerState.listeners!!.size) {
                            StickerState.listeners!![i].onFinish()
                        }
                    }
                }

            }

            // Request 200 with RESULT_OK resolves the picked image's URI and reads it on the IO
            // dispatcher. Unlike the imageUri path in onCreate, this branch does not start the
            // editor.
            requestCode == 200 && resultCode == RESULT_OK -> {
                lifecycleScope.launch {
                    val imageUri = PickImageUtils.getPickImageResultUri(this@MainActivity, data)
                    withContext(Dispatchers.IO) { storageReadJob(this@MainActivity, imageUri) }
                }
            }
        }
    }


    companion object {
        /**
         * Static, so listener classes reach the views without holding an activity. Because it is
         * lateinit, reading it before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var binding: ActivityMainBinding
    }


}
