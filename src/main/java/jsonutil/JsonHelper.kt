package jsonutil

import org.json.JSONObject

object JsonHelper {
    /**
     * Puts two pairs into json and returns it as text, e.g. {"type":"login","tierRewards":"gold"}.
     */
    @JvmStatic
    fun putPairs(json: JSONObject, key1: String, value1: Any?, key2: String, value2: Any?): String {
        json.put(key1, value1)
        json.put(key2, value2)
        return json.toString()
    }
}
