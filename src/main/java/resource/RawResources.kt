package resource

import android.content.Context

/**
 * Reading the app's raw resources.
 */
object RawResources {
    /** The whole raw resource id as UTF-8 text; context null reads through the app's context. */
    @JvmStatic
    fun readText(id: Int, context: Context?): String {
        val ctx = context ?: com.ixvelia.welmevel.base.AppContextHolder.getContext()
        return ctx.resources.openRawResource(id).bufferedReader(Charsets.UTF_8).use { it.readText() }
    }
}
