/*
 * Action carrying the travel card and the bus voucher data that `ActionHandler` passes to
 * `TravelBusVoucherDialog`.
 */
package app.action

import app.util.net.AppUtils
import com.ixvelia.welmevel.order.travel.entity.TravelBusVoucherData
import com.ixvelia.welmevel.order.travel.entity.TravelCardEntity

data class ShowBusVoucher(
    val card: TravelCardEntity,
    val data: TravelBusVoucherData
) : AppUtils()
