/*
 * Names the two voucher tabs; TravelBusVoucherData opens on SCAN by default.
 */
package com.ixvelia.welmevel.order.travel.entity

enum class TravelBusVoucherTab {
    SCAN,
    PAPER,
}
