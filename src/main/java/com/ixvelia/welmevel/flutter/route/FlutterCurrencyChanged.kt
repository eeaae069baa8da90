/*
 * Route action that ignores its holder, data and callback and only notifies Flutter with the
 * "currencyChanged" localization event.
 */
package com.ixvelia.welmevel.flutter.route

import bridge.ActionData
import callback.ActionCall
import com.ixvelia.welmevel.flutter.notifyLocalizationChanged
import content.holder.ContextHolder
import urlroute.CallAction2

class FlutterCurrencyChanged: CallAction2 {
    override fun actCall(h: ContextHolder?, data: ActionData?, call: ActionCall<*>?) {
        notifyLocalizationChanged("currencyChanged")
    }
}
