package ivan.fernandez.publicidad

// Other names the screens use for the banner loader (all Kotlin callers).
typealias BannerAdHelper = InterstitialAdManager.BannerAdHelper
typealias AdsManager = InterstitialAdManager.BannerAdHelper
typealias Access = InterstitialAdManager.BannerAdHelper
