package service

/**
 * Values shared across the app while the process runs (e.g. "globalInitIntercept", launch
 * links); found with ServiceLoader.
 */
interface ConfigService {
    fun get(key: String): Any?

    fun put(key: String, value: Any)
}
