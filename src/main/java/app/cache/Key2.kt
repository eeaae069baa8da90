/*
 * Cache key that pairs a string with the extras map produced by c_2.P; two keys are equal only
 * when both parts are equal.
 */
package app.cache

import com.facebook.appevents.cloudbridge.c_2

class Key2(val key: String, extras: Map<String, Any?>) {

    /**
     * Equality and hashing use this stored map, not the extras argument.
     */
    val extras: Map<String, Any?> = c_2.P(extras)

    override fun equals(other: Any?) = this === other || (other is Key2 && key == other.key && extras == other.extras)

    override fun hashCode() = 31 * key.hashCode() + extras.hashCode()

    override fun toString() = "Key(key=$key, extras=$extras)"
}
