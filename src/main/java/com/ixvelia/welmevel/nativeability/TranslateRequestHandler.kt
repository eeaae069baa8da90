/*
 * Turns a translation response into one callback value. A target language of "-1" marks failure,
 * with the code and message taken from the map. An empty map is reported as a network error, and
 * any other map is wrapped as a JSONObject.
 */
package com.ixvelia.welmevel.nativeability

import com.bumptech.glide.d
import org.json.JSONObject

internal class TranslateRequestHandler(private val callback: (Any?)->Unit): (String, Map<String,String>) -> Unit {
    override fun invoke(targetLan: String, map: Map<String,String>) {
        if (targetLan == "-1") {
            // A missing status falls back to 200000, while a status that is not numeric makes
            // toInt throw.
            val code = map.get("status")?.toInt()?:200000
            val error = map.get("message")?:"Translation failed"
            callback(d.h(null, error, code))
        } else {
            if (map.isEmpty()) {
                callback(d.h(null, "network error", 200000))
            } else {
                val data = JSONObject(map)
                callback(d.i(6, data))
            }
        }
    }
}
