package base

import android.app.ProgressDialog
import android.os.Bundle
import android.view.Menu
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import sticker.wastickerapps.animated.R

/**
 * Base of the editor: up navigation in the action bar, the done menu, a progress dialog slot and
 * messages that may be sent from any thread.
 */
open class BaseActivity : AppCompatActivity() {

    var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    /** Shows [message] as a toast; posted to the main thread, as callers run on background dispatchers too. */
    fun showMessage(message: String) {
        runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }

    /** Result of a storage permission request; subclasses act on it. */
    open fun onStoragePermissionResult(isGranted: Boolean) {}
}
