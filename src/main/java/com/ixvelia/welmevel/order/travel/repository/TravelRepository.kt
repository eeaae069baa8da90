package com.ixvelia.welmevel.order.travel.repository

import app.bridge2.AppHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixvelia.welmevel.order.travel.entity.TravelBusCardData
import com.ixvelia.welmevel.order.travel.entity.TravelBusinessEntranceEntity
import com.ixvelia.welmevel.order.travel.entity.TravelCardEntity
import com.ixvelia.welmevel.order.travel.entity.TravelCardType
import com.ixvelia.welmevel.order.travel.entity.TravelDestinationEntity
import com.ixvelia.welmevel.order.travel.entity.TravelFerryCardData
import com.ixvelia.welmevel.order.travel.entity.TravelFlightCardData
import com.ixvelia.welmevel.order.travel.entity.TravelGroupEntity
import com.ixvelia.welmevel.order.travel.entity.TravelHotelCardData
import com.ixvelia.welmevel.order.travel.entity.TravelInfoItem
import com.ixvelia.welmevel.order.travel.entity.TravelJourneyResponseDto
import com.ixvelia.welmevel.order.travel.entity.TravelPageEntity
import com.ixvelia.welmevel.order.travel.entity.TravelQuickEntryEntity
import com.ixvelia.welmevel.order.travel.entity.TravelStatusTagUi
import com.ixvelia.welmevel.order.travel.entity.TravelTicketCardData
import com.ixvelia.welmevel.order.travel.entity.TravelTimeRouteInfo
import com.ixvelia.welmevel.order.travel.entity.TravelTrainCardData
import com.ixvelia.welmevel.order.travel.entity.TravelTrainPassengerInfo
import com.ixvelia.welmevel.order.travel.entity.TravelWaitingTravelTipBodyDto
import com.ixvelia.welmevel.order.travel.entity.TravelBusinessEntranceDataDto

/**
 * Loads the travel journey page and business-entrance data and maps the response DTOs into UI models.
 */
class TravelRepository {
    private val cardParser = TravelCardMapper()
    private val gson = Gson()
    /**
     * Shared tag for this repository's debug logs, used by both the page load and the waiting-tip
     * request.
     */
    private val logTag = "TRAVEL_JOURNEY"

    // Fetch and map the travel list page into a presentation-ready page model.
    suspend fun getApiTravelPage(): TravelPageEntity {
        val response = requestJourneyList()
        // A failed request throws, so the caller sees an error instead of an empty page. The
        // server message is used when it is non-blank. Otherwise the message carries the response
        // status.
        if (!response.isSuccess()) {
            throw IllegalStateException(
                response.message?.takeIf { it.isNotBlank() } ?: "journeyList request failed, status=${response.responseStatus()}"
            )
        }
        // A successful response with no body gives an empty page with no groups and blank header
        // fields, rather than an error.
        val body = response.responseBody() ?: TravelJourneyResponseDto()
        val remoteGroups = body.dateTravelList
        // Prints -1 when dateTravelList is absent, which sets it apart from a present but empty
        // list (0).
        AppHelper.logDebug(logTag, "api body dateTravelList size=${remoteGroups?.size ?: -1}")
        // The travel date fills both date and dateText. Groups whose cards were all OTHER or that
        // had no cards end up empty and are removed by the trailing filter.
        val groups = remoteGroups.orEmpty().map { card ->
            TravelGroupEntity(
                date = card.travelDate.orEmpty(),
                dateText = card.travelDate.orEmpty(),
                cardList = card.travelCard.orEmpty().map { item ->
                    val extendData = item.extendData ?: JsonObject()
                    // The tag is lowercased before matching, so "Train" and "TRAIN" both map to
                    // TRAIN. A null tag becomes an empty string and falls through to OTHER.
                    val projectTag = item.projectTag.orEmpty().lowercase()
                    // Several backend tags share one card type. Any tag not listed here becomes
                    // OTHER, and those cards are dropped after mapping.
                    val cardType = when (projectTag) {
                        "train", "railway" -> TravelCardType.TRAIN
                        "hotel" -> TravelCardType.HOTEL
                        "ticket", "ticketing" -> TravelCardType.ACTIVITY
                        "bus" -> TravelCardType.BUS
                        "airline", "airlinecn" -> TravelCardType.FLIGHT
                        "hgship", "ship" -> TravelCardType.FERRY
                        else -> TravelCardType.OTHER
                    }
                    // The id prefers orderSerialId and falls back to orderId when the serial is
                    // null or blank.
                    val baseCard = TravelCardEntity(
                        id = item.orderSerialId.orEmpty().ifBlank { item.orderId.orEmpty() },
                        cardType = cardType,
                        projectTag = item.projectTag.orEmpty(),
                        orderSerialId = item.orderSerialId.orEmpty(),
                        title = item.title.orEmpty(),
                        shiftNumber = item.shiftNumber,
                        iconUrl = item.iconUrl.orEmpty(),
                        cardUrl = item.detailUrl.orEmpty(),
                        actionButtons = cardParser.toActionButtonEntities(item)
                    )
                    // Each branch fills only the data field for its own card type and leaves the
                    // other type-specific fields as baseCard has them.
                    val card = when (cardType) {
                        // Bus cards always get two info rows, one for passengers and one for
                        // boarding type, whether or not the values are blank.
                        TravelCardType.BUS -> {
                        baseCard.copy(
                            busCardData = TravelBusCardData(
                                departTimeText = cardParser.getJsonStringOrEmpty(extendData, "departureStartTime"),
                                departStationName = cardParser.getJsonStringOrEmpty(extendData, "depStation"),
                                arriveStationName = cardParser.getJsonStringOrEmpty(extendData, "arrStation"),
                                infoRows = listOf(
                                    cardParser.createInfoRow(TravelInfoItem(
                                        cardParser.getJsonStringOrEmpty(extendData, "passengerLabel"),
                                        cardParser.getJsonStringOrEmpty(extendData, "passengerNames")
                                    )),
                                    cardParser.createInfoRow(TravelInfoItem(
                                        cardParser.getJsonStringOrEmpty(extendData, "takeBusTypeLabel"),
                                        cardParser.getJsonStringOrEmpty(extendData, "takeBusType")
                                    ))
                                )
                            )
                            )
                        }
                        // statusTagUi is set only when statusTag is a JSON object. A missing, null
                        // or non-object value leaves it null, so no tag is built.
                        TravelCardType.HOTEL -> {
                        baseCard.copy(
                            hotelCardData = TravelHotelCardData(
                                hotelName = cardParser.getJsonStringOrEmpty(extendData, "hotelName"),
                                stayDates = cardParser.getJsonStringOrEmpty(extendData, "stayDateRange"),
                                nightsText = cardParser.getJsonStringOrEmpty(extendData, "nights"),
                                roomAddress = cardParser.getJsonStringOrEmpty(extendData, "hotelAddress"),
                                addressLabel = cardParser.getJsonStringOrEmpty(extendData, "hotelAddressLabel"),
                                statusTagUi = extendData.get("statusTag")?.takeIf { element -> element.isJsonObject }
                                        ?.asJsonObject
                                        ?.let { tagObject ->
                                            TravelStatusTagUi(
                                                statusDescription = cardParser.getJsonStringOrEmpty(tagObject, "statusDesc"),
                                                borderColor = cardParser.getJsonStringOrEmpty(tagObject, "borderColor"),
                                                backgroundColor = cardParser.getJsonStringOrEmpty(tagObject, "backgroundColor"),
                                                textColor = cardParser.getJsonStringOrEmpty(tagObject, "textColor")
                                            )
                                        }
                            )
                            )
                        }
                        // Trains have no terminals, so both terminal fields are always blank.
                        TravelCardType.TRAIN -> {
                        // In passengerSeats, a missing or non-array passengerSeatList gives an
                        // empty list. Non-object entries are skipped, and entries whose name and
                        // seat are both blank are removed.
                        baseCard.copy(
                            trainCardData = TravelTrainCardData(
                                trainNo = cardParser.getJsonStringOrEmpty(extendData, "trainNo"),
                                timeRoute = TravelTimeRouteInfo(
                                    departTime = cardParser.getJsonStringOrEmpty(extendData, "departTime"),
                                    arrivalTime = cardParser.getJsonStringOrEmpty(extendData, "arriveTime"),
                                    duration = cardParser.getJsonStringOrEmpty(extendData, "duration"),
                                    departStation = cardParser.getJsonStringOrEmpty(extendData, "departStation"),
                                    arrivalStation = cardParser.getJsonStringOrEmpty(extendData, "arriveStation"),
                                    departTerminal = "",
                                    arrivalTerminal = "",
                                    crossDay = cardParser.getJsonStringOrEmpty(extendData, "crossDayFlag")
                                ),
                                ticketLabel = cardParser.getJsonStringOrEmpty(extendData, "ticketBarrierLabel"),
                                ticketValue = cardParser.getJsonStringOrEmpty(extendData, "ticketBarrier"),
                                passengersLabel = cardParser.getJsonStringOrEmpty(extendData, "passengerLabel"),
                                passengerSeats = extendData.get("passengerSeatList")?.takeIf { element -> element.isJsonArray }
                                        ?.asJsonArray
                                        ?.mapNotNull { element ->
                                            element.takeIf { node -> node.isJsonObject }
                                                    ?.asJsonObject
                                                    ?.let { seatObj ->
                                                        TravelTrainPassengerInfo(
                                                            name = cardParser.getJsonStringOrEmpty(seatObj, "passengerName"),
                                                            seatText = cardParser.getJsonStringOrEmpty(seatObj, "seatNo")
                                                        )
                                                    }
                                        }
                                        ?.filterNot { item -> item.name.isBlank() && item.seatText.isBlank() }
                                        .orEmpty()
                            )
                            )
                        }
                        // All four activity detail rows are always passed to
                        // createTicketDetailItem. The first one has an empty label and carries
                        // only the spec text.
                        TravelCardType.ACTIVITY -> {
                        baseCard.copy(
                            ticketCardData = TravelTicketCardData(
                                productTitle = cardParser.getJsonStringOrEmpty(extendData, "goodsName"),
                                detailRows = listOf(
                                    cardParser.createTicketDetailItem("", cardParser.getJsonStringOrEmpty(extendData, "specsInfoText")),
                                    cardParser.createTicketDetailItem(
                                        cardParser.getJsonStringOrEmpty(extendData, "useTimeLabel"),
                                        cardParser.getJsonStringOrEmpty(extendData, "useTime")
                                    ),
                                    cardParser.createTicketDetailItem(
                                        cardParser.getJsonStringOrEmpty(extendData, "addressLabel"),
                                        cardParser.getJsonStringOrEmpty(extendData, "address")
                                    ),
                                    cardParser.createTicketDetailItem(
                                        cardParser.getJsonStringOrEmpty(extendData, "quantityLabel"),
                                        cardParser.getJsonStringOrEmpty(extendData, "quantity")
                                    )
                                )
                            )
                            )
                        }
                        // Each flight info value is read only when its label is non-blank. A blank
                        // label or an empty value leaves the value null. Check-in counter and
                        // boarding gate share one row, and passenger names get their own row.
                        TravelCardType.FLIGHT -> {
                        // isFlightChange counts as true only when present, non-null and true. A
                        // changed flight with a blank tip still gets an empty changeFlightTip.
                        baseCard.copy(
                            flightCardData = TravelFlightCardData(
                                airlineCode = cardParser.getJsonStringOrEmpty(extendData, "lineNo"),
                                timeRoute = TravelTimeRouteInfo(
                                    departTime = cardParser.getJsonStringOrEmpty(extendData, "depTime"),
                                    arrivalTime = cardParser.getJsonStringOrEmpty(extendData, "arrTime"),
                                    duration = cardParser.getJsonStringOrEmpty(extendData, "duration").ifBlank {
                                        // Absent or JSON-null durationMinutes counts as 0. A total
                                        // of 0 or less gives a blank duration. Otherwise hours and
                                        // minutes are appended, skipping zero parts: 135 gives
                                        // "2h15m", 120 gives "2h" and 45 gives "45m".
                                        val minutes = extendData.get("durationMinutes")?.takeUnless { value -> value.isJsonNull }?.asInt ?: 0
                                        if (minutes <= 0) {
                                            ""
                                        } else {
                                            val hours = minutes / 60
                                            val mins = minutes % 60
                                            buildString {
                                                if (hours > 0) append("${hours}h")
                                                if (mins > 0) append("${mins}m")
                                            }
                                        }
                                    },
                                    departStation = cardParser.getJsonStringOrEmpty(extendData, "depStationName"),
                                    arrivalStation = cardParser.getJsonStringOrEmpty(extendData, "arrStationName"),
                                    departTerminal = cardParser.getJsonStringOrEmpty(extendData, "depTerminal"),
                                    arrivalTerminal = cardParser.getJsonStringOrEmpty(extendData, "arrTerminal"),
                                    crossDay = cardParser.getJsonStringOrEmpty(extendData, "crossDayFlag")
                                ),
                                infoRows = listOf(
                                    cardParser.createInfoRow(
                                    TravelInfoItem(
                                        cardParser.getJsonStringOrEmpty(extendData, "checkInCounterLabel"),
                                        cardParser.getJsonStringOrEmpty(extendData, "checkInCounterLabel").takeIf { item -> item.isNotBlank() }
                                                ?.let { cardParser.getJsonString(extendData, "checkInCounter")?.takeIf { value -> value.isNotEmpty() } },
                                        isLinkText = true
                                    ),
                                    TravelInfoItem(
                                        cardParser.getJsonStringOrEmpty(extendData, "boardingGateLabel"),
                                        cardParser.getJsonStringOrEmpty(extendData, "boardingGateLabel").takeIf { item -> item.isNotBlank() }
                                                ?.let { cardParser.getJsonString(extendData, "boardingGate")?.takeIf { value -> value.isNotEmpty() } },
                                        isLinkText = true
                                        )
                                    ),
                                    cardParser.createInfoRow(TravelInfoItem(
                                        cardParser.getJsonStringOrEmpty(extendData, "passengerNamesLabel"),
                                        cardParser.getJsonStringOrEmpty(extendData, "passengerNamesLabel").takeIf { item -> item.isNotBlank() }
                                                ?.let { cardParser.getJsonString(extendData, "passengerNames")?.takeIf { value -> value.isNotEmpty() } },
                                        isLinkText = true,
                                        textColorHex = ""
                                    ))
                                ),
                                // The change tip is only shown for changed flights.
                                changeFlightTip = cardParser.getJsonStringOrEmpty(extendData, "flightChangeTip").takeIf { tip ->
                                    extendData.get("isFlightChange")?.takeIf { !it.isJsonNull }?.asBoolean == true && tip.isNotBlank()
                                }.orEmpty(),
                                isChangedFlight = extendData.get("isFlightChange")?.takeIf { !it.isJsonNull }?.asBoolean == true
                            )
                        )
                        }
                        // Each ferry time tries its primary key first and falls back to the
                        // alternative key when that one is blank.
                        TravelCardType.FERRY -> {
                        // Ship name and ticket count are joined with " · " after dropping blanks.
                        // With only a ticket count of "2" the value is just "2", and with both
                        // blank it is an empty string.
                        baseCard.copy(
                            ferryCardData = TravelFerryCardData(
                                departureStart = cardParser.getJsonStringOrEmpty(extendData, "departureStartTime").ifBlank {
                                    cardParser.getJsonStringOrEmpty(extendData, "startTime")
                                },
                                departureArrive = cardParser.getJsonStringOrEmpty(extendData, "arrivalTime").ifBlank {
                                    cardParser.getJsonStringOrEmpty(extendData, "arriveTime")
                                },
                                arrivalStatusText = cardParser.getJsonStringOrEmpty(extendData, "arrivalText"),
                                crossDay = cardParser.getJsonStringOrEmpty(extendData, "crossDayFlag"),
                                departPort = cardParser.getJsonStringOrEmpty(extendData, "fromPortName"),
                                arrivalPort = cardParser.getJsonStringOrEmpty(extendData, "toPortName"),
                                infoRows = listOf(
                                    cardParser.createInfoRow(
                                    TravelInfoItem(
                                        value = listOf(
                                            cardParser.getJsonStringOrEmpty(extendData, "shipName"),
                                            cardParser.getJsonStringOrEmpty(extendData, "ticketCount")
                                        ).filter { it.isNotBlank() }.joinToString(" · ")
                                        )
                                    )
                                )
                            )
                            )
                        }
                        // OTHER cards keep the base fields only. They exist just long enough to be
                        // filtered out below.
                        TravelCardType.OTHER -> baseCard
                    }
                    // The mapped card is the result of this lambda and is still subject to the
                    // OTHER filter.
                    card
                }.filterNot { it.cardType == TravelCardType.OTHER }
            )
        }.filter { it.cardList.isNotEmpty() }
        // The waiting tip is requested only after the journey list has loaded and mapped. If the
        // tip request fails, waitingTip is null and the page is still returned.
        return TravelPageEntity(
            destination = TravelDestinationEntity(
                destName = body.headerImageText.orEmpty(),
                destNameEn = body.headerImageDate.orEmpty(),
                headImgUrl = body.topHeaderImage.orEmpty()
            ),
            groups = groups,
            bottomText = body.bottomButtonText.orEmpty()
        ).copy(waitingTip = getWaitingTravelTipData())
    }

    // Fetch top quick-entry cards and map them into the simplified business-entrance model.
    suspend fun getBusinessEntranceData(): TravelBusinessEntranceEntity {
        // This call never fails on request errors, because getBusinessEntranceResponse turns them
        // into an empty body. An empty body yields an entity with no items.
        val body = getBusinessEntranceResponse()
        return TravelBusinessEntranceEntity(
            items = body.businessDetailList.orEmpty().map { item ->
                TravelQuickEntryEntity(
                    title = item.businessName.orEmpty(),
                    subTitle = item.businessTag.orEmpty(),
                    iconPath = item.iconUrl.orEmpty(),
                    bgColor = item.iconBackgroundColor.orEmpty(),
                    url = item.jumpUrl.orEmpty()
                )
            }
        )
    }

    // Fetch the raw business-entrance response, falling back to an empty body on failure.
    suspend fun getBusinessEntranceResponse(): TravelBusinessEntranceDataDto {
        // Any exception thrown while requesting or reading the response is caught here. A
        // non-success status, a missing body and a thrown error all return an empty DTO.
        return runCatching {
            val response = requestBusinessEntrance()
            if (!response.isSuccess()) {
                TravelBusinessEntranceDataDto()
            } else {
                response.responseBody() ?: TravelBusinessEntranceDataDto()
            }
        }.getOrElse { TravelBusinessEntranceDataDto() }
    }

    // Fetch the waiting-travel tip and keep only the tip body that should be inserted into the list.
    suspend fun getWaitingTravelTipData(): TravelWaitingTravelTipBodyDto? {
        // Failures are logged under logTag and turned into null, so a failing tip never breaks the
        // journey page.
        return runCatching {
            val response = requestWaitingTravelTips()
            // A non-success response is treated the same as a missing body.
            val body = if (response.isSuccess()) response.responseBody() else null
            // A body that should not be inserted into the list is discarded, so callers get null
            // rather than a tip to hide.
            if (body == null || !body.shouldInsertToList()) {
                null
            } else {
                body
            }
        }.onFailure { error ->
            AppHelper.logDebug(logTag, "waitingTravelTips request failed: ${error.message}")
        }.getOrNull()
    }
}
