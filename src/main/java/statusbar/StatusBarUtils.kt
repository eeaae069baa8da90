package statusbar

import androidx.fragment.app.Fragment

object StatusBarUtils {
    /** Colours the status bar of the fragment's window; nothing while it has no activity. */
    fun setStatusBarColor(fragment: Fragment, color: Int) {
        fragment.activity?.window?.statusBarColor = color
    }
}
