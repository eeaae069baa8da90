package app.privelio

import app.image.transform.ImageTransformation

/**
 * Equality, hash and text all come from key(), so different transformations with the same key
 * count as one.
 */
class CacheKeyTransformation(val cacheKey: ImageTransformation) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKeyTransformation) return false
        return cacheKey.key() == other.cacheKey.key()
    }

    override fun hashCode() = cacheKey.key().hashCode()

    override fun toString() = "${CacheKeyTransformation::class.simpleName}(cacheKey=${cacheKey.key()})"
}
