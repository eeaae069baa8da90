/*
 * Opens the feedback form on the web screen and does nothing when bd is null. The form URL is the
 * base URL plus the form path, with the payload's "key" value as the screenshot parameter.
 */
package com.ixvelia.welmevel.initialize.action

import bridge.ActionData
import com.ixvelia.welmevel.base.AppContextHolder
import content.holder.ContextHolder
import kotlin.reflect.full.a_2
import urlroute.EventAction

class FeedbackAction : EventAction {
    override fun actEvent(ctx: ContextHolder, bd: ActionData?) {
        bd?.let {
            val bundle = it.payload.toBundle()
            val post = "pbase/feedback/FeedbackFormV2"
            val key = bundle.getString("key")
            val url = AppContextHolder.getBaseUrl()
            val router = a_2.T("web", "home")
            bundle.putString("url", url+post+ "?screenshot=$key")
            router.addExtras(bundle)
            router.route(ctx)

        }
    }


}
