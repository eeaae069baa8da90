package app.tls

/** The risk SDK's network settings: timeout, retries with their backoff, sampling and batching. */
interface SdkConfig {
    val timeoutMillis: Int
    val maxRetries: Int
    val backoffFactor: Float
    val sampleRate: Float
    val batchSize: Int
}
