/*
 * Supplies fixed timeout, retry and thread settings through SdkConfig and holds the current user
 * id.
 */
package app.net

import app.tls.SdkConfig

internal object SdkSettings : SdkConfig {
  override fun initialSocketTimeout(): Int = 5000
  override fun maxRetries(): Int = 3
  override fun retryBackoffMultiplier(): Float = 2.0f
  override fun timeoutBackoffMultiplier(): Float = 1.0f
  override fun threadPoolSize(): Int = 2

  @JvmField @Volatile var userId: String? = null
  var keyValueDatabase: KeyValueStore? = null

  /**
   * Requires keyValueDatabase to be set beforehand; otherwise the !! throws after userId has
   * already been changed.
   */
  @Synchronized fun setUserId(userId: String) {
    this.userId = userId
    keyValueDatabase!!.put("user_id", userId)
  }
}
