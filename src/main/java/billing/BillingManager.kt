package billing

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.listeners.MultiCallback
import app.purchase.PurchaseCallback
import app.share.StickerState
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.c_2
import com.android.billingclient.api.f
import products.ProductInfo

/** Splash's name for the billing manager. */
typealias ProductManager = BillingManager

/**
 * The app's billing state. Splash builds the client and calls [connect]; the subscription's details then go
 * to MultiCallback, which queries the user's purchases (PurchaseResultHandler posts [subscribed], on which
 * the splash routes) and posts [products] for the premium dialog. Purchases made in the dialog reach
 * [purchasesUpdatedListener], which posts [proStatus].
 */
class BillingManager {
    @JvmField var activity: Activity? = null
    @JvmField var billingClient: c_2? = null
    @JvmField val purchasesUpdatedListener = PurchaseCallback(this)
    @JvmField val subscribed = MutableLiveData<Boolean>()
    @JvmField val proStatus = MutableLiveData<Boolean>()
    @JvmField val products = MutableLiveData<ProductInfo>()

    fun connect() {
        val client = billingClient ?: return postState()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: f) {
                if (result.a != 0) return postState()
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(SUBSCRIPTION_ID).setProductType("subs").build()
                val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
                client.queryProductDetailsAsync(params) { detailsResult, list ->
                    MultiCallback(this@BillingManager).onDetailsResult(detailsResult, ArrayList(list))
                }
            }

            override fun onBillingServiceDisconnected() = postState()
        })
    }

    /** Without a purchase query the current state is posted all the same, so the splash still routes. */
    private fun postState() {
        subscribed.postValue(StickerState.isLoading)
        proStatus.postValue(StickerState.isLoading)
    }

    companion object {
        /** The subscription the premium dialog sells. */
        const val SUBSCRIPTION_ID = "premium_subscription"
    }
}
