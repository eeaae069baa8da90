package kotlin.reflect.full

import app.link.DeepLink
import app.link.PrebuiltLink
import app.link.UriLink
import app.router.core.Router

/**
 * The shipped (R8) name of the router factory; callers, Kotlin and Java, build every route here.
 * T opens a route of the app by project and module (any visibility); U opens a link as an outside
 * link would (INNER routes are refused).
 *
 * The other short names of CommonUtils.kt's functions (D gunzipIfCompressed, m toHexString128,
 * L saveImageToGallery, s getImageAsync, R uploadImage, e chooseAlbumImage, S invokeWxPay,
 * M getTouchSlop, O singletonSet) join this object once CommonUtils.kt compiles.
 */
object a_2 {
    @JvmStatic
    fun T(project: String, module: String): Router =
        Router(PrebuiltLink(DeepLink.defaultScheme, project, module, HashMap<Any?, Any?>()), 0)

    @JvmStatic
    fun U(url: String?): Router = Router(UriLink(url ?: ""), 1)

    /** singletonSet(value): a read-only set of the one value. */
    @JvmStatic
    fun <T> O(value: T): Set<T> = java.util.Collections.singleton(value)

    /** getTouchSlop(layout): the platform's touch slop for the layout's context, 0 if unknown. */
    @JvmStatic
    fun M(layout: android.widget.FrameLayout): Int =
        kotlin.runCatching { android.view.ViewConfiguration.get(layout.context).scaledTouchSlop }.getOrDefault(0)
}
