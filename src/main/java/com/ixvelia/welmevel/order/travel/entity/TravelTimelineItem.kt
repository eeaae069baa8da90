/*
 * Turns travel data into one row type for a timeline list. Each row carries an itemType code plus
 * only the fields that type uses, and the other fields keep their defaults. The companion
 * factories build each kind of row, so each type gets a consistent set of fields. Callers choose
 * which factory to call and in what order the rows appear. Nothing in this file sorts or groups
 * rows.
 */
package com.ixvelia.welmevel.order.travel.entity

/**
 * itemType decides which fields matter: destination, groupTitle, card, bottomActionText or the
 * notice fields. The unused ones stay null or empty.
 */
data class TravelTimelineItem(
    val itemType: Int,
    val destination: TravelDestinationEntity? = null,
    val groupTitle: String = "",
    val card: TravelCardEntity? = null,
    val isLastInDestinationGroup: Boolean = false,
    val bottomActionText: String = "",
    val noticeText: String = "",
    val noticeActionText: String = "",
    val noticeJumpUrl: String = ""
) {
    companion object {
        // ItemType 常量统一定义。
        const val TYPE_DESTINATION = 1
        /**
         * The first group under a destination and any later groups get separate codes, so the two
         * kinds of header can be told apart.
         */
        const val TYPE_GROUP_HEADER_FIRST = 2
        const val TYPE_GROUP_HEADER_CONTINUED = 3
        const val TYPE_HOTEL = 4
        const val TYPE_BUS = 5
        const val TYPE_FERRY = 6
        const val TYPE_TICKET = 7
        const val TYPE_TRAIN = 8
        const val TYPE_FLIGHT = 9
        const val TYPE_OTHER = 10
        const val TYPE_VIEW_ALL = 11
        const val TYPE_UNAVAILABLE_NOTICE = 12

        fun destination(item: TravelDestinationEntity): TravelTimelineItem {
            return TravelTimelineItem(itemType = TYPE_DESTINATION, destination = item)
        }

        /**
         * Picks TYPE_GROUP_HEADER_FIRST when isFirstGroupInDestination is true and
         * TYPE_GROUP_HEADER_CONTINUED otherwise. Only groupTitle is filled in.
         */
        fun groupHeader(title: String, isFirstGroupInDestination: Boolean): TravelTimelineItem {
            return TravelTimelineItem(
                itemType = if (isFirstGroupInDestination) {
                    TYPE_GROUP_HEADER_FIRST
                } else {
                    TYPE_GROUP_HEADER_CONTINUED
                },
                groupTitle = title
            )
        }

        /**
         * Maps the card's type to a row code. For example, an ACTIVITY card becomes TYPE_TICKET
         * (7), not a code of its own.
         */
        fun card(item: TravelCardEntity, isLastInDestinationGroup: Boolean): TravelTimelineItem {
            // This when has no else branch, so adding a TravelCardType value needs a new case here
            // or the code will not compile.
            val itemType = when (item.cardType) {
                TravelCardType.HOTEL -> TYPE_HOTEL
                TravelCardType.TRAIN -> TYPE_TRAIN
                TravelCardType.FLIGHT -> TYPE_FLIGHT
                TravelCardType.BUS -> TYPE_BUS
                TravelCardType.FERRY -> TYPE_FERRY
                TravelCardType.ACTIVITY -> TYPE_TICKET
                TravelCardType.OTHER -> TYPE_OTHER
            }
            return TravelTimelineItem(
                itemType = itemType,
                card = item,
                isLastInDestinationGroup = isLastInDestinationGroup
            )
        }

        /**
         * Builds a row that carries only bottomActionText, with no destination or card attached.
         */
        fun viewAll(text: String): TravelTimelineItem {
            return TravelTimelineItem(itemType = TYPE_VIEW_ALL, bottomActionText = text)
        }

        /**
         * Puts the notice text, its action label and the URL for that action into one row. The
         * values are stored as given, with no checks.
         */
        fun unavailableNotice(
            text: String,
            actionText: String,
            jumpUrl: String
        ): TravelTimelineItem {
            return TravelTimelineItem(
                itemType = TYPE_UNAVAILABLE_NOTICE,
                noticeText = text,
                noticeActionText = actionText,
                noticeJumpUrl = jumpUrl
            )
        }
    }
}
