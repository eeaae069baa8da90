package result

import android.app.Activity
import listener.ResultCallback
import org.json.JSONObject

/**
 * Answer of the account.logout route for the settings screen (kind 6): the JSON answer
 * {"status":200,...} of a successful sign-out closes the screen; any other answer leaves it open.
 */
class ActivityResultListener(private val activity: Activity, private val kind: Int) : ResultCallback<Any?>() {
    override fun onSuccess(result: Any?) {
        val status = runCatching { JSONObject(result.toString()).optInt("status") }.getOrDefault(0)
        if (status == 200 && !activity.isFinishing) {
            activity.finish()
        }
    }
}
