/*
 * Action carrying a URL for `ActionHandler` to open, which ignores it there when blank.
 */
package app.action

import app.util.net.AppUtils

data class OpenUrl(
    val url: String
) : AppUtils()
