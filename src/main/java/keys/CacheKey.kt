/*
 * Wraps one String in its own type, with equality and hashing taken from that string.
 */
package keys

data class CacheKey(val value: String)
