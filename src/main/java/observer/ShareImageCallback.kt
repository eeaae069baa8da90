package observer

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import listener.FocusChangeListener

/**
 * Watches the soft keyboard of an activity and tells the listener each time it shows or hides.
 */
class ShareImageCallback(activity: Activity, private val listener: FocusChangeListener) :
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
            listener.onFocusChange(shown)
        }
    }
}
