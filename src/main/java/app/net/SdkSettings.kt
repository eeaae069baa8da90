package app.net

import app.tls.SdkConfig

internal object SdkSettings : SdkConfig {
  override val timeoutMillis: Int = 5000
  override val maxRetries: Int = 3
  override val backoffFactor: Float = 2.0f
  override val sampleRate: Float = 1.0f
  override val batchSize: Int = 2

  @JvmField @Volatile var userId: String? = null
  lateinit var keyValueDatabase: KeyValueStore

  /**
   * Sets the in-memory value and persists it; keyValueDatabase must be assigned before the first
   * call.
   */
  @Synchronized fun setUserId(userId: String) {
    this.userId = userId
    keyValueDatabase.put("user_id", userId)
  }
}
