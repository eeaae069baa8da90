/*
 * Creates asynchronous Handlers, whose messages skip sync barriers, and at class load makes one on
 * the main looper for an AppInfo. API 28 and up reach Handler.createAsync by reflection, while
 * older versions use the constructor that takes an async flag.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerCompat {

    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val createAsyncMethod = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            createAsyncMethod.invoke(null, looper) as Handler
        } else {
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
            } catch (e: NoSuchMethodException) {
                // Fall back to a plain handler when the async constructor is missing.
                return Handler(looper)
            }
            constructor.newInstance(looper, null, true)
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Any reflection failure leaves appInfo null rather than failing class initialization.
     */
    private val appInfo = runCatching {
        val mainLooper = Looper.getMainLooper()
        AppInfo(createHandler(mainLooper))
    }.getOrNull()
}
