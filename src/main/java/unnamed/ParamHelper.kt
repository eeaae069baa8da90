package unnamed

import org.json.JSONObject

/** Report parameters built pair by pair, as the hotel form's click and banner reports send them. */
object ParamHelper {
    /** A JSON object holding the two pairs. */
    @JvmStatic
    fun newJsonPair(key1: String, value1: Any?, key2: String, value2: Any?): JSONObject =
        JSONObject().put(key1, value1).put(key2, value2)

    /** Adds two more pairs to [json] and answers its text. */
    @JvmStatic
    fun putTwoAndToString(json: JSONObject, key1: String, value1: Any?, key2: String, value2: Any?): String =
        json.put(key1, value1).put(key2, value2).toString()
}
