/*
 * Kinds of travel card, one of which is set in TravelCardEntity.cardType.
 */
package com.ixvelia.welmevel.order.travel.entity

enum class TravelCardType {
    FLIGHT,
    HOTEL,
    TRAIN,
    ACTIVITY,
    BUS,
    FERRY,
    OTHER
}
