package service

/**
 * Found with ServiceLoader: a key-value store kept in memory for this process (pending jump links,
 * attribution ids, Google ad id, ...).
 */
interface ConfigProvider {
    fun get(key: String): Any?

    fun put(key: String, value: Any)
}
