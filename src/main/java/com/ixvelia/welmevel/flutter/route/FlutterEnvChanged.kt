/*
 * Route action that, on an environment change, resends the init info through sendInitInfo; the
 * holder, data and callback do not change what is sent.
 */
package com.ixvelia.welmevel.flutter.route

import android.app.Activity
import bridge.ActionData
import callback.ActionCall
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.flutter.sendInitInfo
import content.holder.ContextHolder
import urlroute.CallAction2

class FlutterEnvChanged: CallAction2 {
    override fun actCall(h: ContextHolder?, data: ActionData?, call: ActionCall<*>?) {

        val application  = when(val activity = h?.context){
            is Activity->activity
            else->AppContextHolder.getContext()
        }
        sendInitInfo()
    }
}
