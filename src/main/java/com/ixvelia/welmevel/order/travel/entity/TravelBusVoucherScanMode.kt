/*
 * Lists the two code formats a voucher can be scanned as; TravelBusVoucherData defaults to QRCODE.
 */
package com.ixvelia.welmevel.order.travel.entity

enum class TravelBusVoucherScanMode { BARCODE, QRCODE }
