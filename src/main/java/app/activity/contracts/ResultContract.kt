package app.activity.contracts

import android.content.Intent
import androidx.activity.ComponentActivity
import java.io.Serializable

/**
 * Contract for starting an activity for a result and turning that result into a typed value.
 */
abstract class ResultContract<I, O> {
  /**
   * Create an intent that can be used to start an Activity for result.
   */
  abstract fun createIntent(context: ComponentActivity, input: I): Intent

  /**
   * Convert the result obtained from the corresponding [Intent] to the given type.
   */
  abstract fun parseResult(intent: Intent?, resultCode: Int): O

  /**
   * Returns a result that is available without starting the activity, or null if the activity
   * has to be started.
   */
  open fun getSynchronousResult(
    context: ComponentActivity,
    input: I
  ): SyncResult<O>? = null

  /**
   * A result that is available immediately.
   */
  class SyncResult<T>(value: Serializable) {

    /**
     * The cast is unchecked and erased, so a value of the wrong type only fails where syncValue is
     * read as T.
     */
    @Suppress("UNCHECKED_CAST")
    val syncValue: T = value as T
  }
}
