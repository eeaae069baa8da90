package app.action

import app.util.net.AppUtils

/**
 * ActionHandler opens the all-orders list (AllOrderActivity) for this action.
 */
object OpenOrders : AppUtils()
