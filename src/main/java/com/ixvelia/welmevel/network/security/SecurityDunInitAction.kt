package com.ixvelia.welmevel.network.security

import app.callback2.ResponseHandler
import bridge.ActionData
import com.ixvelia.welmevel.BuildConfig
import com.qualerel.secguard.DunCode
import content.holder.ContextHolder
import urlroute.EventAction

/**
 * Target of the route "security.duninit" (INNER), opened by AppInitializer at start: sets up the
 * anti-fraud SDK (DunCode keeps the app context, loads its library, applies the stored sign list)
 * and starts it on its own thread, with ResponseHandler as the callback that gives the user's
 * token to sign with. DunSignInterceptor and the biz bridge's sign answer empty until it has run.
 */
class SecurityDunInitAction : EventAction {
    override fun actEvent(holder: ContextHolder, actionData: ActionData?) {
        val context = holder.context ?: return
        DunCode.init(context, BuildConfig.DEBUG, DunCode.appKey)
        DunCode.start(ResponseHandler(9))
    }
}
