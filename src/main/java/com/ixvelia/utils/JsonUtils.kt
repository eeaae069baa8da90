package com.ixvelia.utils

import com.google.gson.Gson
import java.lang.reflect.Type

object JsonUtils {
    private val gson: Lazy<Gson> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Gson() }
    fun fromJsonClass(json: String, clz: Class<*>): Any? {
        return gson.value.fromJson(json, clz)
    }
    fun fromJsonType(json: String, type: Type): Any? {
        return gson.value.fromJson(json, type)
    }

    fun toJson(data: Any): String {
        return gson.value.toJson(data)
    }
}
