package globals

import android.app.Activity
import ad.AdsHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import data.DataHolder
import ivan.fernandez.publicidad.InterstitialAdManager
import products.ProductInfo

/**
 * App-wide state of premium and ads: one view model for every screen, and the shared
 * interstitial manager.
 */
object private_variable {
    @JvmField
    val mViewModel = PremiumViewModel()

    /** The shared interstitial manager (AdsHolder._miAds), made on first use. */
    @JvmStatic
    fun getMiAds(activity: Activity): InterstitialAdManager {
        if (AdsHolder._miAds == null) AdsHolder._miAds = InterstitialAdManager(activity)
        return AdsHolder._miAds!!
    }
}

/**
 * Premium state and premium-dialog requests over the billing manager's LiveData. premiumState
 * (alias bannerHidden, containerState) is true for a subscriber; singleDialog (alias screenState)
 * carries the products for MainActivity's and the editor's dialog. The packs screen has its own
 * dialogInfo, so its requests are not replayed to the main screen.
 */
class PremiumViewModel {
    val premiumState: LiveData<Boolean> get() = DataHolder.productManager.proStatus
    val singleDialog: LiveData<ProductInfo> get() = DataHolder.productManager.products
    val dialogInfo = MutableLiveData<ProductInfo?>()

    val bannerHidden: LiveData<Boolean> get() = premiumState
    val containerState: LiveData<Boolean> get() = premiumState
    val screenState: LiveData<ProductInfo> get() = singleDialog

    /** Posts the products again, so the armed observers show the dialog; nothing before billing answered. */
    fun requestSingleDialog() {
        DataHolder.productManager.products.value?.let { DataHolder.productManager.products.postValue(it) }
    }

    fun requestInfoDialog() {
        DataHolder.productManager.products.value?.let { dialogInfo.postValue(it) }
    }

    fun request() = requestSingleDialog()

    /** AdRegistry.interstitial: the premium offer that a locked action shows. */
    fun show() = requestSingleDialog()
}
