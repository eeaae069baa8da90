package app.runtime

import com.ixvelia.welmevel.indicator.IndicatorUploader
import org.json.JSONException
import org.json.JSONObject

/**
 * A page record of the indicator uploader ("os" module): action "pp" for a page load with its
 * status, "2p" for a page on the path, "background" when the app leaves the foreground. kind is
 * the R8 group's case; its callers all pass 2 (a page record).
 */
class TaskRunner(
    private val owner: IndicatorUploader,
    private val action: String,
    private val target: String?,
    private val status: String?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val json = JSONObject()
        try {
            owner.addCommonFields(json)
            json.put("action", action).put("target", target).put("status", status).put("module", "os")
        } catch (e: JSONException) {
            // The partial record is still saved.
            e.printStackTrace()
        }
        owner.saveRecord(json)
    }
}
