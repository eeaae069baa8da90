package resource

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.ixvelia.datareporter.DataReporter
import org.json.JSONObject
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.multilanguage.utils.MultiLanguageHelper

/**
 * Texts of the app's string resources in the user's language: a translation downloaded for the
 * current language (MultiLanguageHelper) wins over the text built into the app.
 */
object ResourceUtils {
    @JvmStatic
    val isDebug: Boolean
        get() = AppContextHolder.isDebug()

    @JvmStatic
    fun getString(id: Int, context: Context): String {
        val translated = try {
            MultiLanguageHelper.getTranslatedString(id, context)
        } catch (e: Throwable) {
            ""
        }
        return translated.ifEmpty { context.getString(id) }
    }

    @JvmStatic
    fun getString(id: Int): String = getString(id, AppContextHolder.getContext())

    /**
     * The text with its format arguments filled in, e.g. "%s nights" with "3".
     */
    @JvmStatic
    fun getString(id: Int, vararg args: Any?): String = String.format(getString(id), *args)

    @JvmStatic
    fun getStringWithContext(id: Int, context: Context): String = getString(id, context)

    @JvmStatic
    fun getStringRes(id: Int): String = getString(id)

    @JvmStatic
    fun getResourceText(id: Int): String = getString(id)

    @JvmStatic
    fun getText(id: Int): String = getString(id)

    @JvmStatic
    fun getStringWithArgs(context: Context, id: Int, vararg args: Any?): String =
        String.format(getString(id, context), *args)

    @JvmStatic
    fun getFormattedString(context: Context, id: Int, vararg args: Any?): String =
        getStringWithArgs(context, id, *args)

    @JvmStatic
    fun formatString(context: Context, id: Int, vararg args: Any?): String =
        getStringWithArgs(context, id, *args)

    /** The text of a string resource as a text view shows it (translated when there is one). */
    @JvmStatic
    fun getTvContentFromRes(id: Int): String = getString(id)

    /**
     * Reports a tap on a share channel with the shared link and content; empty link or content is
     * reported as "".
     */
    @JvmStatic
    fun trackShare(clickContent: String?, shareLink: String?, shareContent: String?) {
        val content = JSONObject()
        content.put("clickContent", clickContent)
        content.put("shareContent", if (TextUtils.isEmpty(shareContent)) "" else shareContent)
        content.put("shareLink", if (TextUtils.isEmpty(shareLink)) "" else shareLink)
        DataReporter.nativeSend(11727, "APP-Share", "click", "shareFloating", content.toString())
    }

    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int {
        val resources = activity.resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
