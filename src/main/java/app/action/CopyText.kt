/*
 * Action carrying the text to copy to the clipboard and the successText passed on after copying.
 */
package app.action

import app.util.net.AppUtils

data class CopyText(
    val value: String,
    val successText: String
) : AppUtils()
