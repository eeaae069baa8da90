package com.ixvelia.welmevel.order.action

import bridge.ActionData
import content.holder.ContextHolder
import urlroute.EventAction
import util.FilterOptions

class OrderRefreshAction : EventAction {

    /**
     * Ignores invoker and data; the only effect is setting FilterOptions.initialized to true.
     */
    override fun actEvent(invoker: ContextHolder, data: ActionData) {
        FilterOptions.initialized = true
    }
}
