package kotlin.reflect.full

import app.link.DeepLink
import app.link.PrebuiltLink
import app.link.UriLink
import app.router.core.Router

/**
 * The shipped (R8) name of the router factory; callers, Kotlin and Java, build every route here.
 * T opens a route of the app by project and module (any visibility); U opens a link as an outside
 * link would (INNER routes are refused).
 * The other short names are those of CommonUtils.kt's functions.
 */
object a_2 {
    @JvmStatic
    fun T(project: String, module: String): Router =
        Router(PrebuiltLink(DeepLink.defaultScheme, project, module, HashMap<Any?, Any?>()), 0)

    @JvmStatic
    fun U(url: String?): Router = Router(UriLink(url ?: ""), 1)

    // The short names of CommonUtils.kt's functions.
    @JvmStatic
    fun D(source: coil3.decode.ImageSource, skipMime: Boolean): coil3.decode.ImageSource = gunzipIfCompressed(source, skipMime)

    @JvmStatic
    fun m(high: Long, low: Long): String = toHexString128(high, low)

    @JvmStatic
    fun L(url: String, withSuccessSound: Boolean, callback: (String) -> Unit) = saveImageToGallery(url, withSuccessSound, callback)

    @JvmStatic
    fun s(src: String, callback: (String) -> Unit) = getImageAsync(src, callback)

    @JvmStatic
    fun R(src: String, callback: (String) -> Unit) = uploadImage(src, callback)

    @JvmStatic
    fun e(count: Int, enableCrop: Boolean, circleCrop: Boolean, callback: (String) -> Unit) =
        chooseAlbumImage(count, enableCrop, circleCrop, callback)

    @JvmStatic
    fun S(args: android.os.Bundle, callback: (String) -> Unit) = invokeWxPay(args, callback)

    @JvmStatic
    fun M(layout: android.widget.FrameLayout): Int = getTouchSlop(layout)

    @JvmStatic
    fun <T> O(value: T): Set<T> = singletonSet(value)
}
