package unnamed

import org.json.JSONObject

/** Reports' one-field payloads: the pair is put into json, whose text is returned. */
object JsonStrings {
    /** message is the text of the caller's inlined null check on toString; it is not used. */
    @JvmStatic
    fun putJsonString(key: String, value: Any?, json: JSONObject, message: String): String = json.put(key, value).toString()
}
