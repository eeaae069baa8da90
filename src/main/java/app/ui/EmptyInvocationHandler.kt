package app.ui

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat

object EmptyInvocationHandler {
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
