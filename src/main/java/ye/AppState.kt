package ye

/**
 * Process-wide ad state read by AppOpenManager: no app-open ad while another full-screen ad is up.
 * InterstitialAdManager sets isAdShowing while its interstitial is on screen.
 */
object AppState {
    @JvmField
    var isAdShowing = false

    @JvmField
    var isInForeground = true

    @JvmField
    var isTestDevice = false
}
