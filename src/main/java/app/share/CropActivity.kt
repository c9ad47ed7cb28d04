package app.share

import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import sticker.wastickerapps.animated.R

/**
 * Base of the cropper and the eraser: both answer the action bar's "done" item, which this class
 * puts in the menu.
 */
open class CropActivity : AppCompatActivity() {

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }
}
