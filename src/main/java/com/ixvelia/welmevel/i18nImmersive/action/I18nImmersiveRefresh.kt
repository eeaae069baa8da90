package com.ixvelia.welmevel.i18nImmersive.action

import android.os.Handler
import android.os.Looper
import bridge.ActionData
import com.ixvelia.welmevel.i18nImmersive.I18nImmersive
import content.holder.ContextHolder
import urlroute.EventAction

/**
 * Route i18n.immersiveRefresh, opened once the remote configuration has arrived: the translation
 * button is shown or hidden again for the new "translateSwitch" value (on the main thread, where
 * the button's views live).
 */
class I18nImmersiveRefresh : EventAction {
    override fun actEvent(contextHolder: ContextHolder, actionData: ActionData) {
        Handler(Looper.getMainLooper()).post { I18nImmersive.refresh() }
    }
}
