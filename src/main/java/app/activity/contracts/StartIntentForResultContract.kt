package app.activity.contracts

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

/**
 * Starts the given intent as is and wraps the returned data and result code.
 */
class StartIntentForResultContract : ResultContract<Intent, ActivityResult>() {

  /**
   * The caller's intent is passed through unchanged, so its action and extras must already be set.
   */
  override fun createIntent(context: ComponentActivity, input: Intent): Intent {
    return input
  }

  override fun parseResult(intent: Intent?, resultCode: Int): ActivityResult {
    return ActivityResult(resultCode, intent)
  }
}
