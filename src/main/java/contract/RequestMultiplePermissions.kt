/*
 * Requests several runtime permissions at once and returns a map of permission to granted flag. A
 * quick check can answer without launching; otherwise the intent from buildIntent is sent and
 * parseResult reads the two extras back.
 */
package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return buildIntent(input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request returns an empty map immediately.
        if (input.isEmpty()) return SynchronousResult(emptyMap())
        // all stops at the first permission that is not granted.
        val allGranted = input.all {
            (ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED)
        }
        if (allGranted) {
            return SynchronousResult(input.associate { it to true })
        }
        // Null means at least one is missing, so the whole set is requested again.
        return null
    }

    /**
     * Maps each requested permission to whether it was granted. Returns an empty map if the
     * result is not [Activity.RESULT_OK] or the permission data is missing.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()
        // zip stops at the shorter array, and a duplicated name keeps its last value. For example,
        // ["A","B"] with [PERMISSION_GRANTED, PERMISSION_DENIED] gives A true and B false.
        return permissions.toList()
            .zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
    }

    companion object {
        /**
         * The action and extra key must match the ones parseResult reads.
         */
        fun buildIntent(input: Array<String>): Intent {
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
        }
    }
}
