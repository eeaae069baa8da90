package app.ui

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Also the handler of listener proxies whose other methods the code does not write out: every
 * call that reaches it does nothing and returns null (the listener methods return nothing).
 */
object EmptyInvocationHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? = null

    /**
     * Lets a screen draw behind the status bar: the bar turns transparent and the content no longer
     * fits inside the system bars.
     */
    @JvmStatic
    fun applyEdgeToEdge(window: Window?) {
        window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }
}
