/*
 * Puts a String into a separate type, equal whenever the wrapped strings match.
 */
package keys

data class EncryptKey(val value: String)
