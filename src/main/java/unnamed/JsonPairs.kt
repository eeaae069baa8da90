package unnamed

import org.json.JSONObject

/** A JSONObject of alternating keys and values: json("k1", v1, "k2", v2). */
fun json(vararg keysAndValues: Any?): JSONObject {
    val obj = JSONObject()
    for (i in 0 until keysAndValues.size - 1 step 2) {
        obj.put(keysAndValues[i].toString(), keysAndValues[i + 1])
    }
    return obj
}
