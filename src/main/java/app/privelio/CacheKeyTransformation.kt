package app.privelio

import app.image.transform.Transformation as ImageTransformation

/**
 * Equality, hash and text all come from cacheKey(), so different transformations with the same key
 * count as one.
 */
class CacheKeyTransformation(val cacheKey: ImageTransformation) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKeyTransformation) return false
        return cacheKey.cacheKey() == other.cacheKey.cacheKey()
    }

    override fun hashCode() = cacheKey.cacheKey().hashCode()

    override fun toString() = "${CacheKeyTransformation::class.simpleName}(cacheKey=${cacheKey.cacheKey()})"
}
