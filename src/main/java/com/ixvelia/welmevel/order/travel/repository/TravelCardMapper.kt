/*
 * Turns a journey card's server button list into display entities, and adds small helpers that
 * skip empty rows and items and read optional JSON strings. Buttons without text are dropped. Each
 * kept button may carry hotel contact data, bus voucher data, or both, depending on which popup
 * payload it has. Missing strings become empty strings throughout, so the built entities hold no
 * null text. The row and item helpers return null so callers can leave out a row or item rather
 * than show an empty one.
 */
package com.ixvelia.welmevel.order.travel.repository

import com.google.gson.JsonObject
import com.ixvelia.welmevel.order.travel.entity.TravelActionButtonEntity
import com.ixvelia.welmevel.order.travel.entity.TravelBusVoucherData
import com.ixvelia.welmevel.order.travel.entity.TravelBusVoucherPassengerData
import com.ixvelia.welmevel.order.travel.entity.TravelBusVoucherScanMode
import com.ixvelia.welmevel.order.travel.entity.TravelBusVoucherTab
import com.ixvelia.welmevel.order.travel.entity.TravelBusVoucherTextConfig
import com.ixvelia.welmevel.order.travel.entity.TravelHotelContactData
import com.ixvelia.welmevel.order.travel.entity.TravelHotelContactItemData
import com.ixvelia.welmevel.order.travel.entity.TravelInfoItem
import com.ixvelia.welmevel.order.travel.entity.TravelInfoRow
import com.ixvelia.welmevel.order.travel.entity.TravelJourneyCardDto
import com.ixvelia.welmevel.order.travel.entity.TravelTicketDetailItem
import com.ixvelia.welmevel.order.travel.entity.shouldShow

import java.util.Locale

/**
 * Keeps only items whose shouldShow() holds and returns null when none remain, which also covers a
 * call with no items at all.
 */
fun createInfoRow(vararg items: TravelInfoItem): TravelInfoRow? {
    val visibleItems = items.filter { it.shouldShow() }
    return if (visibleItems.isEmpty()) {
        null
    } else {
        TravelInfoRow(itemList = visibleItems)
    }
}

/**
 * Only the value is checked: a blank or whitespace-only value gives null, while an empty label
 * with value "A1" still yields an item.
 */
fun createTicketDetailItem(label: String, value: String): TravelTicketDetailItem? {
    return if (value.isBlank()) {
        null
    } else {
        TravelTicketDetailItem(label = label, value = value)
    }
}

/**
 * Same lookup as getJsonStringOrNull, with an absent key or JSON null mapped to "".
 */
fun getJsonStringOrEmpty(
    obj: JsonObject,
    key: String,
): String {
    return getJsonStringOrNull(obj, key).orEmpty()
}

/**
 * A missing key and an explicit JSON null both give null; any other element goes through Gson's
 * asString, so a number comes back in string form and a nested object throws instead of returning
 * null.
 */
fun getJsonStringOrNull(
    obj: JsonObject,
    key: String,
): String? {
    val element = obj.get(key)
    return if (element == null || element.isJsonNull) {
        null
    } else {
        element.asString
    }
}

/**
 * A null button list gives an empty ArrayList, and buttons whose text is null or blank are removed
 * before mapping.
 */
fun TravelJourneyCardDto.toActionButtonEntities(): ArrayList<TravelActionButtonEntity> {
    return (buttonList ?: emptyList())
        .filter { it.text.orEmpty().isNotBlank() }
        .map { button ->
            TravelActionButtonEntity(
                type = button.type.orEmpty(),
                text = button.text.orEmpty(),
                url = button.url.orEmpty(),
                hasHotelPopUpScreenData = !button.hotelPopUpScreenData.isNullOrEmpty(),
                hotelContactData = button.hotelPopUpScreenData
                    ?.mapNotNull { item ->
                        val subtitle = item.subtitle.orEmpty().trim()
                        // Contact items are dropped when their trimmed subtitle is blank; if all
                        // are dropped, hotelContactData is null while hasHotelPopUpScreenData
                        // stays true, since that flag checks the raw list.
                        if (subtitle.isBlank()) {
                            null
                        } else {
                            TravelHotelContactItemData(
                                type = item.type.orEmpty(),
                                iconUrl = item.icon.orEmpty(),
                                labelText = item.title.orEmpty(),
                                valueText = subtitle,
                                actionText = item.buttonText.orEmpty(),
                            )
                        }
                    }
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { TravelHotelContactData(itemList = it) },
                busVoucherData = button.busPopUpScreenData?.let { popUpScreenData ->
                    val passengerTickets = popUpScreenData.passengerTicketList.orEmpty()
                    // Card-wide values such as code type, scan mode, hint and labels come only
                    // from the first passenger's tabs. With no passengers these are null, so they
                    // become "" and scan mode falls to QRCODE.
                    val firstPassengerTicket = passengerTickets.firstOrNull()
                    val scanTabData = firstPassengerTicket?.scanTab
                    val paperTabData = firstPassengerTicket?.paperTab

                    // Unlike codeType, popupCodeType joins every passenger's non-blank code type
                    // with commas and keeps duplicates, for example "qrcode,qrcode".
                    TravelBusVoucherData(
                        passengerList = passengerTickets.map { passengerTicket ->
                            val passengerScanTab = passengerTicket.scanTab
                            val passengerPaperTab = passengerTicket.paperTab

                            // Seat and gate prefer the paper tab and fall back to the scan tab
                            // when blank: a paper seat "" and a scan seat "12A" give "12A".
                            TravelBusVoucherPassengerData(
                                name = passengerTicket.passengerName.orEmpty(),
                                scanCodeValue = passengerScanTab?.codeValue.orEmpty(),
                                pickUpNumber = passengerPaperTab?.ticketCode.orEmpty(),
                                pickUpPassword = passengerPaperTab?.ticketPwd.orEmpty(),
                                seatNumber = passengerPaperTab?.seatNo
                                    .orEmpty().ifBlank { passengerScanTab?.seatNo.orEmpty() },
                                gateText = passengerPaperTab?.checkinNo
                                    .orEmpty().ifBlank { passengerScanTab?.checkinNo.orEmpty() },
                            )
                        },
                        codeType = scanTabData?.codeType.orEmpty(),
                        popupCodeType = passengerTickets.mapNotNull { passengerTicket
                            ->
                            passengerTicket.scanTab?.codeType?.takeIf { it.isNotBlank() }
                        }.joinToString(","),
                        scanMode = if (scanTabData?.codeType?.lowercase(Locale.ROOT) == "barcode") {
                            // The match ignores case through Locale.ROOT, so "BarCode" selects
                            // BARCODE; any other or missing code type gives QRCODE.
                            TravelBusVoucherScanMode.BARCODE
                        } else {
                            TravelBusVoucherScanMode.QRCODE
                        },
                        defaultTab = if (popUpScreenData.showScanTab == true) {
                            // SCAN is the default only when showScanTab is explicitly true; null
                            // or false picks PAPER even when showPaperTab is false as well.
                            TravelBusVoucherTab.SCAN
                        } else {
                            TravelBusVoucherTab.PAPER
                        },
                        showScanTab = popUpScreenData.showScanTab == true,
                        showPaperTab = popUpScreenData.showPaperTab == true,
                        scanHintText = if (scanTabData?.showTip == true) {
                            // scanTabData is known non-null in this branch because showTip == true
                            // could only hold on a present tab.
                            scanTabData.tipText.orEmpty()
                        } else {
                            ""
                        },
                        textConfig = TravelBusVoucherTextConfig(
                            scanTabText = popUpScreenData.showScanTabText.orEmpty(),
                            paperTabText = popUpScreenData.showPaperTabText.orEmpty(),
                            pickUpNumberLabel = paperTabData?.ticketCodeLabel.orEmpty(),
                            pickUpPasswordLabel = paperTabData?.ticketPwdLabel.orEmpty(),
                            seatNumberLabel = paperTabData?.seatNoLabel.orEmpty()
                                .ifBlank { scanTabData?.seatNoLabel.orEmpty() },
                            gateLabel = paperTabData?.checkinNoLabel.orEmpty()
                                .ifBlank { scanTabData?.checkinNoLabel.orEmpty() },
                        ),
                    )
                },
            )
        }
        .let(::ArrayList)
}
