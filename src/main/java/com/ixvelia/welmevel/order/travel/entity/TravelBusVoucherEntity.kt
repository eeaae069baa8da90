/*
 * Returns true when the voucher shows a scan tab, a paper tab, or both.
 */
package com.ixvelia.welmevel.order.travel.entity

fun TravelBusVoucherData.hasAvailableTab(): Boolean = showScanTab || showPaperTab
