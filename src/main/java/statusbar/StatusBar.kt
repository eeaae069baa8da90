package statusbar

import android.app.Activity
import android.view.View
import app.util.net.AppUtils

/**
 * Gives the status bar the background colour of view (the screen's toolbar).
 */
fun Activity.setStatusBarColorFromView(view: View) = AppUtils.setStatusBarColorFromView(this, view)
