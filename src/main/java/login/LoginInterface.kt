package login

import android.content.Context

/** Found with ServiceLoader: opens a web page (with or without the app's title bar) from login screens. */
interface LoginInterface {
    fun gotoWebPage(url: String, needTitleBar: Boolean, context: Context)
}
