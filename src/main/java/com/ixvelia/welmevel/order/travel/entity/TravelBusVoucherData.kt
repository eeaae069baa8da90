/*
 * Bundles what a bus voucher view needs: the passengers, the code types, the scan mode, which tabs
 * show and which opens first, and the text settings.
 */
package com.ixvelia.welmevel.order.travel.entity

/**
 * Only passengerList must be given; every other field has a default.
 */
data class TravelBusVoucherData(
    val passengerList: List<TravelBusVoucherPassengerData>,
    val codeType: String = "",
    val popupCodeType: String = "",
    val scanMode: TravelBusVoucherScanMode = TravelBusVoucherScanMode.QRCODE,
    val defaultTab: TravelBusVoucherTab = TravelBusVoucherTab.SCAN,
    val showScanTab: Boolean = true,
    val showPaperTab: Boolean = true,
    val scanHintText: String = "",
    val textConfig: TravelBusVoucherTextConfig = TravelBusVoucherTextConfig(),
)
