package ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * A native-ad row of a pack list (layout ad_unified, a ViewGroup). The ad's headline is shown in a
 * NativeAdView built here; without an ad the row collapses to 0×0.
 */
class UnifiedAdViewHolder(view: View, adLoader: AdLoader, private val activity: Activity) : RecyclerView.ViewHolder(view) {

    init {
        adLoader.load({ ad ->
            val adView = NativeAdView(activity)
            val headline = TextView(activity)
            headline.text = ad.headline
            adView.addView(headline)
            adView.setHeadlineView(headline)
            adView.setNativeAd(ad)
            (itemView as ViewGroup).removeAllViews()
            (itemView as ViewGroup).addView(adView)
        }, {
            itemView.layoutParams = itemView.layoutParams.apply { width = 0; height = 0 }
        })
    }
}
