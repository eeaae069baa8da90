/*
 * Builds the travel journey page and the top quick-entry strip from three remote calls, turning
 * loosely typed response bodies into UI models. getApiTravelPage fetches the journey list, maps
 * each dated group's cards by project tag into one typed card (bus, hotel, train, ticket, flight
 * or ferry) read from each card's JSON extendData, and drops unknown cards and any group left
 * empty. It then fetches the waiting-travel tip and attaches it to the page. The business-entrance
 * and tip calls swallow every failure except coroutine cancellation, while a failed journey-list
 * call throws to the caller.
 */
package com.ixvelia.welmevel.order.travel.repository

import app.bridge2.AppHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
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
    /**
     * One Gson instance per repository, internal so code in the same module can reuse it instead
     * of building its own.
     */
    internal val gson = Gson()
    /**
     * Shared tag for both debug logs written below: the journey-list size and tip request
     * failures.
     */
    private val logTag = "TRAVEL_JOURNEY"

    // Fetch and map the travel list page into a presentation-ready page model.
    suspend fun getApiTravelPage(): TravelPageEntity {
        // this@TravelRepository is needed because inside coroutineScope the plain receiver is the
        // CoroutineScope; the scope suspends until the request and any children it starts have
        // finished, and rethrows their failure here.
        val response = coroutineScope { requestJourneyList(this@TravelRepository) }
        // Only the journey list is fatal: a failed status throws here, while the tip and
        // business-entrance calls fall back to empty results.
        if (!response.isSuccess()) {
            // Prefers the server's message when it has visible text; a null or blank message
            // yields the fallback that includes the response status.
            throw IllegalStateException(
                response.message?.takeIf { it.isNotBlank() } ?: "journeyList request failed, status=${response.responseStatus()}"
            )
        }
        // A successful response with no body still builds a page, with no date groups and blank
        // header texts.
        val body = response.responseBody() ?: TravelJourneyResponseDto()
        val remoteGroups = body.dateTravelList
        // Logs -1 when dateTravelList is null and 0 when it is an empty list, so the two cases can
        // be told apart in the log.
        AppHelper.logDebug(logTag, "api body dateTravelList size=${remoteGroups?.size ?: -1}")
        // Each date entry becomes its own group keyed and titled by travelDate; entries with the
        // same date are not merged, and a null date gives an empty key.
        val groups = remoteGroups.orEmpty().map { card ->
            TravelGroupEntity(
                groupKey = card.travelDate.orEmpty(),
                groupTitle = card.travelDate.orEmpty(),
                cardList = card.travelCard.orEmpty().map { item ->
                    val extendData = item.extendData ?: JsonObject()
                    // lowercase() in Kotlin is locale-independent, so a tag such as "Railway"
                    // becomes "railway" and maps to TRAIN; a null tag becomes "" and falls to
                    // OTHER.
                    val projectTag = item.projectTag.orEmpty().lowercase()
                    // Several backend tags share one type, e.g. both "airline" and "airlinecn"
                    // give FLIGHT; any unlisted tag gives OTHER, and those cards are filtered out
                    // below.
                    val cardType = when (projectTag) {
                        "train", "railway" -> TravelCardType.TRAIN
                        "hotel" -> TravelCardType.HOTEL
                        "ticket", "ticketing" -> TravelCardType.ACTIVITY
                        "bus" -> TravelCardType.BUS
                        "airline", "airlinecn" -> TravelCardType.FLIGHT
                        "hgship", "ship" -> TravelCardType.FERRY
                        else -> TravelCardType.OTHER
                    }
                    // Fields shared by every card type. cardId takes orderSerialId when it is not
                    // blank, else orderId, and is blank only when both are missing or blank;
                    // projectTag keeps its original casing.
                    val baseCard = TravelCardEntity(
                        cardId = item.orderSerialId.orEmpty().ifBlank { item.orderId.orEmpty() },
                        cardType = cardType,
                        projectTag = item.projectTag.orEmpty(),
                        orderSerialId = item.orderSerialId.orEmpty(),
                        title = item.title.orEmpty(),
                        shiftNumber = item.shiftNumber,
                        iconUrl = item.iconUrl.orEmpty(),
                        detailUrl = item.detailUrl.orEmpty(),
                        buttonList = item.toActionButtonEntities()
                    )
                    // Each branch copies baseCard and fills only the one payload matching
                    // cardType, so the other payload fields keep whatever defaults
                    // TravelCardEntity gives them.
                    val card = when (cardType) {
                        // The bus title is the departure start time; its two info rows go through
                        // createInfoRow, and listOfNotNull drops any row that helper returns as
                        // null.
                        TravelCardType.BUS -> {
                        baseCard.copy(
                            bus = TravelBusCardData(
                                titleText = getJsonStringOrEmpty(extendData, "departureStartTime"),
                                departureText = getJsonStringOrEmpty(extendData, "depStation"),
                                arrivalText = getJsonStringOrEmpty(extendData, "arrStation"),
                                infoRows = listOfNotNull(
                                    createInfoRow(TravelInfoItem(
                                        getJsonStringOrEmpty(extendData, "passengerLabel"),
                                        getJsonStringOrEmpty(extendData, "passengerNames")
                                    )),
                                    createInfoRow(TravelInfoItem(
                                        getJsonStringOrEmpty(extendData, "takeBusTypeLabel"),
                                        getJsonStringOrEmpty(extendData, "takeBusType")
                                    ))
                                )
                            )
                            )
                        }
                        // statusTag is built only when extendData holds a JSON object under that
                        // key; a missing key, a JSON null or a primitive value leaves it null.
                        TravelCardType.HOTEL -> {
                        baseCard.copy(
                            hotel = TravelHotelCardData(
                                title = getJsonStringOrEmpty(extendData, "hotelName"),
                                stayDateRange = getJsonStringOrEmpty(extendData, "stayDateRange"),
                                nights = getJsonStringOrEmpty(extendData, "nights"),
                                addressText = getJsonStringOrEmpty(extendData, "hotelAddress"),
                                addressLabel = getJsonStringOrEmpty(extendData, "hotelAddressLabel"),
                                statusTag = extendData.get("statusTag")?.takeIf { element -> element.isJsonObject }
                                        ?.asJsonObject
                                        ?.let { tagObject ->
                                            TravelStatusTagUi(
                                                text = getJsonStringOrEmpty(tagObject, "statusDesc"),
                                                borderColor = getJsonStringOrEmpty(tagObject, "borderColor"),
                                                backgroundColor = getJsonStringOrEmpty(tagObject, "backgroundColor"),
                                                textColor = getJsonStringOrEmpty(tagObject, "textColor")
                                            )
                                        }
                            )
                            )
                        }
                        // Train cards never have terminals, so both terminal texts are always
                        // blank; arrivalDayOffsetText carries crossDayFlag as text.
                        TravelCardType.TRAIN -> {
                        // passengerList keeps only object elements of passengerSeatList and drops
                        // entries whose name and seat are both blank; a missing or non-array value
                        // gives an empty list.
                        baseCard.copy(
                            train = TravelTrainCardData(
                                trainNo = getJsonStringOrEmpty(extendData, "trainNo"),
                                routeInfo = TravelTimeRouteInfo(
                                    departureTime = getJsonStringOrEmpty(extendData, "departTime"),
                                    arrivalTime = getJsonStringOrEmpty(extendData, "arriveTime"),
                                    durationText = getJsonStringOrEmpty(extendData, "duration"),
                                    departureText = getJsonStringOrEmpty(extendData, "departStation"),
                                    arrivalText = getJsonStringOrEmpty(extendData, "arriveStation"),
                                    departureTerminalText = "",
                                    arrivalTerminalText = "",
                                    arrivalDayOffsetText = getJsonStringOrEmpty(extendData, "crossDayFlag")
                                ),
                                gateLabel = getJsonStringOrEmpty(extendData, "ticketBarrierLabel"),
                                gateText = getJsonStringOrEmpty(extendData, "ticketBarrier"),
                                passengerLabel = getJsonStringOrEmpty(extendData, "passengerLabel"),
                                passengerList = extendData.get("passengerSeatList")?.takeIf { element -> element.isJsonArray }
                                        ?.asJsonArray
                                        ?.mapNotNull { element ->
                                            element.takeIf { node -> node.isJsonObject }
                                                    ?.asJsonObject
                                                    ?.let { seatObj ->
                                                        TravelTrainPassengerInfo(
                                                            name = getJsonStringOrEmpty(seatObj, "passengerName"),
                                                            seatText = getJsonStringOrEmpty(seatObj, "seatNo")
                                                        )
                                                    }
                                        }
                                        ?.filterNot { item -> item.name.isBlank() && item.seatText.isBlank() }
                                        .orEmpty()
                            )
                            )
                        }
                        // The spec row is passed an empty label, and listOfNotNull removes any
                        // detail item createTicketDetailItem returns as null, so the list can hold
                        // zero to four entries.
                        TravelCardType.ACTIVITY -> {
                        baseCard.copy(
                            ticket = TravelTicketCardData(
                                title = getJsonStringOrEmpty(extendData, "goodsName"),
                                detailList = listOfNotNull(
                                    createTicketDetailItem("", getJsonStringOrEmpty(extendData, "specsInfoText")),
                                    createTicketDetailItem(
                                        getJsonStringOrEmpty(extendData, "useTimeLabel"),
                                        getJsonStringOrEmpty(extendData, "useTime")
                                    ),
                                    createTicketDetailItem(
                                        getJsonStringOrEmpty(extendData, "addressLabel"),
                                        getJsonStringOrEmpty(extendData, "address")
                                    ),
                                    createTicketDetailItem(
                                        getJsonStringOrEmpty(extendData, "quantityLabel"),
                                        getJsonStringOrEmpty(extendData, "quantity")
                                    )
                                )
                            )
                            )
                        }
                        // Flight number comes from lineNo. The check-in counter and boarding gate
                        // go into one createInfoRow call as two items, and the passenger names
                        // form a separate row.
                        TravelCardType.FLIGHT -> {
                        // Each row value is read only when its label is not blank; a blank label,
                        // a missing value or an empty value all give a null value, which the item
                        // receives alongside forceShowWhenLabelPresent.
                        baseCard.copy(
                            flight = TravelFlightCardData(
                                flightNo = getJsonStringOrEmpty(extendData, "lineNo"),
                                routeInfo = TravelTimeRouteInfo(
                                    departureTime = getJsonStringOrEmpty(extendData, "depTime"),
                                    arrivalTime = getJsonStringOrEmpty(extendData, "arrTime"),
                                    durationText = getJsonStringOrEmpty(extendData, "duration").ifBlank {
                                        // The duration text wins when present; otherwise a missing
                                        // or JSON-null durationMinutes counts as 0, which gives an
                                        // empty duration.
                                        val minutes = extendData.get("durationMinutes")?.takeUnless { value -> value.isJsonNull }?.asInt ?: 0
                                        // Zero or negative minutes give "", so no "0m" text is
                                        // shown.
                                        if (minutes <= 0) {
                                            ""
                                        } else {
                                            // Integer division splits the total, e.g. 135 minutes
                                            // gives 2 hours and 15 minutes.
                                            val hours = minutes / 60
                                            val mins = minutes % 60
                                            // Units with a zero count are left out: 135 gives
                                            // "2h15m", 60 gives "1h", 45 gives "45m".
                                            buildString {
                                                if (hours > 0) append("${hours}h")
                                                if (mins > 0) append("${mins}m")
                                            }
                                        }
                                    },
                                    departureText = getJsonStringOrEmpty(extendData, "depStationName"),
                                    arrivalText = getJsonStringOrEmpty(extendData, "arrStationName"),
                                    departureTerminalText = getJsonStringOrEmpty(extendData, "depTerminal"),
                                    arrivalTerminalText = getJsonStringOrEmpty(extendData, "arrTerminal"),
                                    arrivalDayOffsetText = getJsonStringOrEmpty(extendData, "crossDayFlag")
                                ),
                                infoRows = listOfNotNull(
                                    createInfoRow(
                                    TravelInfoItem(
                                        getJsonStringOrEmpty(extendData, "checkInCounterLabel"),
                                        getJsonStringOrEmpty(extendData, "checkInCounterLabel").takeIf { item -> item.isNotBlank() }
                                                ?.let { getJsonStringOrNull(extendData, "checkInCounter")?.takeIf { value -> value.isNotEmpty() } },
                                        forceShowWhenLabelPresent = true
                                    ),
                                    TravelInfoItem(
                                        getJsonStringOrEmpty(extendData, "boardingGateLabel"),
                                        getJsonStringOrEmpty(extendData, "boardingGateLabel").takeIf { item -> item.isNotBlank() }
                                                ?.let { getJsonStringOrNull(extendData, "boardingGate")?.takeIf { value -> value.isNotEmpty() } },
                                        forceShowWhenLabelPresent = true
                                        )
                                    ),
                                    createInfoRow(TravelInfoItem(
                                        getJsonStringOrEmpty(extendData, "passengerNamesLabel"),
                                        getJsonStringOrEmpty(extendData, "passengerNamesLabel").takeIf { item -> item.isNotBlank() }
                                                ?.let { getJsonStringOrNull(extendData, "passengerNames")?.takeIf { value -> value.isNotEmpty() } },
                                        forceShowWhenLabelPresent = true,
                                        nullDisplayText = ""
                                    ))
                                ),
                                // The change tip is only shown for changed flights.
                                warningText = getJsonStringOrEmpty(extendData, "flightChangeTip").takeIf { tip ->
                                    extendData.get("isFlightChange")?.takeIf { !it.isJsonNull }?.asBoolean == true && tip.isNotBlank()
                                }.orEmpty(),
                                isFlightChange = extendData.get("isFlightChange")?.takeIf { !it.isJsonNull }?.asBoolean == true
                            )
                        )
                        }
                        // Departure and arrival times each try a primary key and fall back to an
                        // alternate one, e.g. departureStartTime then startTime, when the first is
                        // blank.
                        TravelCardType.FERRY -> {
                        // The single info row joins shipName and ticketCount with " · ", skipping
                        // blank parts: "X" and "2" give "X · 2", "X" and "" give "X", and two
                        // blanks give "".
                        baseCard.copy(
                            ferry = TravelFerryCardData(
                                departureTime = getJsonStringOrEmpty(extendData, "departureStartTime").ifBlank {
                                    getJsonStringOrEmpty(extendData, "startTime")
                                },
                                arrivalTime = getJsonStringOrEmpty(extendData, "arrivalTime").ifBlank {
                                    getJsonStringOrEmpty(extendData, "arriveTime")
                                },
                                arrivalLabelText = getJsonStringOrEmpty(extendData, "arrivalText"),
                                arrivalDayOffsetText = getJsonStringOrEmpty(extendData, "crossDayFlag"),
                                departurePortText = getJsonStringOrEmpty(extendData, "fromPortName"),
                                arrivalPortText = getJsonStringOrEmpty(extendData, "toPortName"),
                                infoRows = listOfNotNull(
                                    createInfoRow(
                                    TravelInfoItem(
                                        value = listOf(
                                            getJsonStringOrEmpty(extendData, "shipName"),
                                            getJsonStringOrEmpty(extendData, "ticketCount")
                                        ).filter { it.isNotBlank() }.joinToString(" · ")
                                        )
                                    )
                                )
                            )
                            )
                        }
                        // OTHER cards get no payload; the filterNot after this mapping removes
                        // them, so they never reach a group.
                        TravelCardType.OTHER -> baseCard
                    }
                    // The lambda's result; the filter right after it runs on cardType, which every
                    // branch keeps unchanged.
                    card
                }.filterNot { it.cardType == TravelCardType.OTHER }
            )
        }.filter { it.cardList.isNotEmpty() }
        // Header fields default to blank when absent. The tip request starts only after the
        // journey list has been mapped, and its failure leaves waitingTravelTip null without
        // failing the page.
        return TravelPageEntity(
            destinationCard = TravelDestinationEntity(
                destinationName = body.headerImageText.orEmpty(),
                dateRangeText = body.headerImageDate.orEmpty(),
                backgroundImageUrl = body.topHeaderImage.orEmpty()
            ),
            dateGroupList = groups,
            bottomActionText = body.bottomButtonText.orEmpty()
        ).copy(waitingTravelTip = getWaitingTravelTipData())
    }

    // Fetch top quick-entry cards and map them into the simplified business-entrance model.
    suspend fun getBusinessEntranceData(): TravelBusinessEntranceEntity {
        // getBusinessEntranceResponse throws only on cancellation, so any failed request here
        // gives an empty quick-entry list.
        val body = getBusinessEntranceResponse()
        // Every entry is kept, in server order, with each null text replaced by "".
        return TravelBusinessEntranceEntity(
            quickEntryList = body.businessDetailList.orEmpty().map { item ->
                TravelQuickEntryEntity(
                    businessName = item.businessName.orEmpty(),
                    businessTag = item.businessTag.orEmpty(),
                    iconUrl = item.iconUrl.orEmpty(),
                    iconBackgroundColor = item.iconBackgroundColor.orEmpty(),
                    jumpUrl = item.jumpUrl.orEmpty()
                )
            }
        )
    }

    // Fetch the raw business-entrance response, falling back to an empty body on failure.
    suspend fun getBusinessEntranceResponse(): TravelBusinessEntranceDataDto {
        // runCatching also catches CancellationException, so getOrElse rethrows it to keep
        // coroutine cancellation working and turns every other failure into an empty body.
        return runCatching {
            val response = coroutineScope { requestBusinessEntrance(this@TravelRepository) }
            // A non-success status gives the same empty body as a null body or a thrown error, so
            // callers cannot tell these cases apart.
            if (!response.isSuccess()) {
                TravelBusinessEntranceDataDto()
            } else {
                response.responseBody() ?: TravelBusinessEntranceDataDto()
            }
        }.getOrElse { if (it is CancellationException) throw it else TravelBusinessEntranceDataDto() }
    }

    // Fetch the waiting-travel tip and keep only the tip body that should be inserted into the list.
    suspend fun getWaitingTravelTipData(): TravelWaitingTravelTipBodyDto? {
        // Returns a tip only when the call succeeds, a body is present and shouldInsertToList() is
        // true; every other outcome is null.
        return runCatching {
            val response = coroutineScope { requestWaitingTravelTips(this@TravelRepository) }
            // The body is read only on success, so a failed status goes the same way as a missing
            // body.
            val body = if (response.isSuccess()) response.responseBody() else null
            // A body that says it should not be inserted is dropped here, so the page only
            // receives a tip that is meant to be shown.
            if (body == null || !body.shouldInsertToList()) {
                null
            } else {
                body
            }
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // Any other failure is logged with its message and then becomes null through
            // getOrNull, because a throw inside onFailure is the only way out of this chain.
            AppHelper.logDebug(logTag, "waitingTravelTips request failed: ${error.message}")
        }.getOrNull()
    }
}
