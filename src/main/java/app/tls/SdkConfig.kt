package app.tls

/**
 * The risk SDK's network settings: the first connect timeout and its growth per retry, retries
 * per host with their backoff, and the dispatcher's thread count. NetworkConfigProvider reads them
 * from the loaded configuration; SdkSettings holds the defaults.
 */
interface SdkConfig {
    fun initialSocketTimeout(): Int
    fun maxRetries(): Int
    fun threadPoolSize(): Int
    fun timeoutBackoffMultiplier(): Float
    fun retryBackoffMultiplier(): Float
}
