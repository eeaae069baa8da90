package com.ixvelia.welmevel.initialize.config

import service.ConfigProvider
import service.ConfigService

/**
 * The process's in-memory values as ServiceLoader finds them under ConfigProvider (the risk info,
 * launch and indicator readers); they are the values the app puts in its ConfigService
 * (InMemoryStore), so both names read one store.
 */
class InMemoryKeyValueStore : ConfigService, ConfigProvider {
    companion object {
        /**
         * One store shared by every instance, including each one ServiceLoader.load creates.
         */
        private val store = InMemoryStore()
    }

    override fun get(key: String): Any? = store.get(key)

    override fun put(key: String, value: Any) {
        store.put(key, value)
    }
}
