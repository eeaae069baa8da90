package app.imageload

/** A target size in pixels. */
data class Size(val width: Int, val height: Int)
