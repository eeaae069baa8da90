package com.ixvelia.welmevel.order.action

import actiondata.ActionData
import content.holder.ContextHolder
import urlroute.EventAction
import util.FilterOptions

class OrderRefreshAction : EventAction {

    /**
     * Ignores invoker and data; the only effect is setting FilterOptions.rawData to true.
     */
    override fun actEvent(invoker: ContextHolder, data: ActionData) {
        FilterOptions.rawData = true
    }
}
