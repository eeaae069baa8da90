package sdkcore

import android.content.Intent

/**
 * Handles an activity result registered for a request code.
 */
fun interface ImageCallback {
    fun onActivityResult(resultCode: Int, data: Intent?): Boolean
}
