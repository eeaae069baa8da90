package com.ixvelia.welmevel.initialize.config

import service.ConfigProvider
import service.ConfigService

class InMemoryKeyValueStore : ConfigService, ConfigProvider {
    companion object {
        /**
         * One map shared by every instance, including each one ServiceLoader.load creates.
         */
        private val store = mutableMapOf<String, Any>()
    }

    override fun get(key: String): Any? = store[key]

    override fun put(key: String, value: Any) {
        store[key] = value
    }
}
