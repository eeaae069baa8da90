package app.events

import org.json.JSONArray
import org.json.JSONObject

/** A copy with the keys in sorted order, nested objects (also inside arrays) sorted the same way. */
fun JSONObject.sortedJson(): JSONObject {
    val sorted = JSONObject()
    for (key in keys().asSequence().sorted()) {
        sorted.put(key, sortedValue(get(key)))
    }
    return sorted
}

private fun sortedValue(value: Any?): Any? = when (value) {
    is JSONObject -> value.sortedJson()
    is JSONArray -> JSONArray().also { copy -> for (i in 0 until value.length()) copy.put(sortedValue(value.get(i))) }
    else -> value
}
