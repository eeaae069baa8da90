package tracking

import com.ixvelia.datareporter.DataReporter
import org.json.JSONObject

/**
 * Reports a click on the screenshot panel (feedback, share or cancel), next to the panel's "show"
 * event (12599, APP-screenshot).
 */
fun reportScreenshotClick(source: String, action: String) {
    DataReporter.nativeSend(12599, "APP-screenshot", "click", action, JSONObject().put("source", source).toString())
}
