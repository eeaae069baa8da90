/*
 * Cache entry that pairs an image with the extras map produced by c_2.P; equality and hashing
 * combine both parts.
 */
package app.cache

import coil3.k
import com.facebook.appevents.cloudbridge.c_2

class Value(val image: k, extras: Map<String, Any?>) {

    val extras: Map<String, Any?> = c_2.P(extras)

    /**
     * Two entries with equal images but different extras are not equal.
     */
    override fun equals(other: Any?) = this === other || (other is Value && image == other.image && extras == other.extras)

    override fun hashCode() = 31 * image.hashCode() + extras.hashCode()

    override fun toString() = "Value(image=$image, extras=$extras)"
}
