package share

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Watches the soft keyboard of an activity: each time it shows or hides, the listener is told
 * (with the focused view) as a focus gain or loss.
 */
class ShareCallback(activity: Activity, private val listener: View.OnFocusChangeListener) :
    ViewTreeObserver.OnGlobalLayoutListener {

    private val root: View = activity.window.decorView
    private var keyboardShown = false

    init {
        root.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val insets = ViewCompat.getRootWindowInsets(root) ?: return
        val shown = insets.isVisible(WindowInsetsCompat.Type.ime())
        if (shown != keyboardShown) {
            keyboardShown = shown
            listener.onFocusChange(root.findFocus(), shown)
        }
    }
}
