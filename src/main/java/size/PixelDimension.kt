package size

/**
 * The constructor accepts any Int; only the px extension rejects zero and negatives.
 */
class PixelDimension(val px: Int) : Dimension

/** Wraps a strictly positive pixel value. */
inline val Int.px: PixelDimension
    get() {
        require(this > 0) { "px must be > 0." }
        return PixelDimension(this)
    }
