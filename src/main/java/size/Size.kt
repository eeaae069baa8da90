/*
 * Pairs a width and a height dimension; ORIGINAL sets both sides to OriginalDimension.
 */
package size

data class Size(val width: Dimension, val height: Dimension) {

    companion object {
        val ORIGINAL = Size(OriginalDimension, OriginalDimension)
    }
}
