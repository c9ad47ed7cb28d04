package app.activity.contracts

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.a_2

/**
 * Starts the given intent as is and wraps the returned data and result code.
 */
class `StartIntentForResultContract` : ResultContract<Intent, a_2>() {

  /**
   * The caller's intent is passed through unchanged, so its action and extras must already be set.
   */
  override fun createIntent(context: ComponentActivity, input: Intent): Intent {
    return input
  }

  override fun parseResult(intent: Intent?, resultCode: Int): a_2 {
    return a_2(intent, resultCode)
  }
}
