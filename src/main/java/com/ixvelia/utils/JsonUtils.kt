/*
 * Converts between JSON text and objects through one Gson instance, created lazily on first use
 * under a lock and then reused, with targets given either by Class or by a reflective Type.
 */
package com.ixvelia.utils

import com.google.gson.Gson
import java.lang.reflect.Type

object JsonUtils {
    private val gson: Lazy<Gson> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Gson() }
    fun <T> fromJsonClass(json: String, clz: Class<T>): T? {
        return gson.value.fromJson(json, clz)
    }
    /**
     * Takes a Type, such as a TypeToken's, so generic element types survive; T is not checked
     * against it.
     */
    fun <T> fromJsonType(json: String, type: Type): T {
        return gson.value.fromJson(json, type)
    }

    fun toJson(data: Any?): String {
        return gson.value.toJson(data)
    }

    // The same conversions under the other names callers use.

    fun <T> fromJson(json: String, clz: Class<T>): T? = fromJsonClass(json, clz)

    fun <T> fromJson(json: String, type: Type): T = fromJsonType(json, type)

    fun <T> fromJsonPretty(json: String, clz: Class<T>): T? = fromJsonClass(json, clz)

    fun toJson3(data: Any?): String = toJson(data)

    fun toJsonString(data: Any?): String = toJson(data)
}
