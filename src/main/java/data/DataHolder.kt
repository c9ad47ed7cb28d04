package data

import billing.BillingManager

/** The one billing manager of the app (Splash connects it; the premium dialog reads its products). */
object DataHolder {
    @JvmField
    val productManager = BillingManager()
}
