/*
 * A singleton dimension with no pixel value; RealViewSizeResolver maps WRAP_CONTENT layout params
 * to it.
 */
package size

data object OriginalDimension : Dimension
