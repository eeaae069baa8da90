package app.proxy

import callback.ActionCall

/**
 * Holds the answer channel of the open train station picker: the city.selection route sets it,
 * the picker answers the chosen station through it and clears it when it closes.
 */
object Logger {
    @JvmStatic
    var callback: ActionCall<Any?>? = null
}
