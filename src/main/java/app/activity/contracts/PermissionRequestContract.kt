/*
 * Turns an array of permission names into a request intent and later into a map from each name to
 * whether it was granted. getSynchronousResult is consulted first: it answers at once when the
 * array is empty or every permission is already held, and otherwise returns null so the intent
 * from createIntent is launched and parseResult reads the reply.
 */
package app.activity.contracts

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import java.io.Serializable

/**
 * Requests a set of permissions and maps each permission to whether it was granted.
 */
class PermissionRequestContract : ResultContract<Array<String>, Map<String, Boolean>>() {

  override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
    return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
      .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
  }

  override fun getSynchronousResult(
    context: ComponentActivity,
    input: Array<String>
  ): SyncResult<Map<String, Boolean>>? {
    if (input.isEmpty()) {
      return SyncResult(emptyMap<String, Boolean>() as Serializable)
    }

    // A single permission that is not yet held is enough to send the whole array through the
    // system request.
    for (permission in input) {
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        return null
      }
    }

    val resultValue = input
      .associateWith { true }
    return SyncResult(resultValue as Serializable)
  }

  override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
    if (resultCode != Activity.RESULT_OK || intent == null) {
      return emptyMap()
    }

    val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
    val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
    if (grantResults == null || permissions == null) {
      return emptyMap()
    }

    val grantResultsBoolean = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
    // Names are paired with results by position, and zip stops at the shorter list, so any extra
    // entries on either side are dropped. A repeated name keeps its last result.
    return permissions.filterNotNull().zip(grantResultsBoolean).toMap()
  }
}
