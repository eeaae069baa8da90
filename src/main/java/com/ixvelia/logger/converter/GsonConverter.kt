/*
 * Turns objects into JSON text through one shared Gson instance.
 */
package com.ixvelia.logger.converter

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * 名称：GsonConverter
 * 描述：用Gson实现的Json转换器
 */
class GsonConverter {

    /**
     * Built on first use; synchronized so concurrent first calls get the same instance.
     */
    private val gson by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GsonBuilder()
            .setLenient()
            .create()
    }

    /**
     * A null argument yields the text null.
     */
    fun serialize(obj: Any?): String = gson.toJson(obj)
}
