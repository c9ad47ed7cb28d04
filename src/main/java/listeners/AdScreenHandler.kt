package listeners

import com.dorrelin.photoediting.EditImageActivity
import dialogs.PremiumDialog
import products.ProductInfo

/**
 * Premium dialog data: shown only when the editor asked for it (a locked or empty sticker
 * category set bitmapMissing); every delivery clears the request.
 */
class AdScreenHandler(private val activity: EditImageActivity) : (ProductInfo?) -> Unit {
    override fun invoke(info: ProductInfo?) {
        if (activity.bitmapMissing && info != null) PremiumDialog(activity, info).show()
        activity.bitmapMissing = false
    }
}
