package unnamed

import org.json.JSONObject

/**
 * Parameters of a report event, as a JSON object.
 */
object ReportParams {
    @JvmStatic
    fun of(key1: String, value1: String?, key2: String, value2: String?): JSONObject =
        JSONObject().put(key1, value1).put(key2, value2)
}
