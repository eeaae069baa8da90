package kotlin.text

import android.app.Activity
import android.content.Context
import android.view.View
import com.ixvelia.welmevel.base.ui.ViewLifecycleOwner
import animation.AnimationConfig
import size.Size
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * The shipped (R8) name of the merged helper class whose functions live in AppHelpers.kt. Callers
 * use the short names, so each member here hands over to the named function.
 */
object r_2 {

    /** The application context, set by the Application and the home page. */
    @JvmStatic
    var a: Context
        get() = appContext!!
        set(value) {
            appContext = value
        }

    /** The activity in front, or null once it is gone. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    var b: WeakReference<Activity>?
        get() = weakRef as WeakReference<Activity>?
        set(value) {
            weakRef = value
        }

    // Bridge answers, as JSON text.
    @JvmStatic
    fun r(data: Any? = null, msg: String?, code: Int = 1): String = buildResponse(data, msg.toString(), code)

    @JvmStatic
    fun s(mask: Int, data: Any?): String = successResponse(mask, data)

    @JvmStatic
    fun t(data: Any?): String = successResponseWithData(data)

    @JvmStatic
    fun d0(msg: String?): String = errorJson(msg)

    // Toasts: plain, success, error, and with a given icon type.
    @JvmStatic
    fun R(text: CharSequence?) = showToast(text)

    @JvmStatic
    fun X(text: CharSequence?) = showLongToast(text)

    @JvmStatic
    fun o(text: CharSequence?) = showErrorToast(text)

    @JvmStatic
    fun S(text: CharSequence?, type: Int, flags: Int) = showToastInternal(text, type, flags)

    @JvmStatic
    fun a(width: Int, height: Int): Size = createCornerRadii(width, height)

    @JvmStatic
    fun k(code: String?): String? = validateCode(code)

    @JvmStatic
    fun y(context: Context): String? = getClipboardCode(context)

    @JvmStatic
    fun e0(view: View): ViewLifecycleOwner = attachLifecycleOwner(view)

    @JvmStatic
    fun g(view: View) = applyEdgeToEdge(view)

    @JvmStatic
    fun A(language: String): String = normalizeLanguage(language)

    @JvmStatic
    fun j(languageTag: String) = setAppLocale(languageTag)

    @JvmStatic
    fun B(tag: String): Locale = parseLocale(tag)

    @JvmStatic
    fun Q(context: Context, title: String?, text: String?, imagePath: String?) =
        shareMessage(context, title, text, imagePath)

    @JvmStatic
    fun a0(tab: String, codes: String, invited: Boolean, loggedIn: Boolean) =
        reportOrderListShow(tab, codes, invited, loggedIn)

    @JvmStatic
    fun v(): AnimationConfig = loadLaunchConfig()

    @JvmStatic
    fun O() = recordLaunchVersion()

    @JvmStatic
    fun M(context: CoroutineContext, element: CoroutineContext.Element): CoroutineContext =
        plusContextElement(context, element)
}
