package coil3.util

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** The shipped (R8) name of coil's drawable size helpers: the bitmap's size when there is one. */
object n_2 {
    /** Height in px. */
    @JvmStatic
    fun a(drawable: Drawable): Int =
        (drawable as? BitmapDrawable)?.bitmap?.height ?: drawable.intrinsicHeight

    /** Width in px. */
    @JvmStatic
    fun b(drawable: Drawable): Int =
        (drawable as? BitmapDrawable)?.bitmap?.width ?: drawable.intrinsicWidth
}
