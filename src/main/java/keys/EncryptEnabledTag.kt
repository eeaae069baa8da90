package keys

/**
 * Request tag that turns body encryption on or off for one request, over NetworkConfig.encrypt.
 */
data class EncryptEnabledTag(val value: Boolean)
