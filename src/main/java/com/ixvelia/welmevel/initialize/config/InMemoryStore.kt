/*
 * Holds config values in one companion-level map, so all instances share entries, and get and
 * getValue read it identically.
 */
package com.ixvelia.welmevel.initialize.config

import service.ConfigService

/**
 * 内存中的配置存储
 */
internal class InMemoryStore : ConfigService {

    companion object {
        private val store = mutableMapOf<String, Any>()
    }

    override fun get(key: String): Any? = store[key]

    override fun put(key: String, value: Any) {
        store[key] = value
    }

    fun getValue(key: String): Any? = store[key]

}
