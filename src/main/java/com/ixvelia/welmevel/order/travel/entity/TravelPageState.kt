/*
 * The five states a travel page can be in, from loading to error.
 */
package com.ixvelia.welmevel.order.travel.entity

enum class TravelPageState {
    LOADING,
    CONTENT,
    EMPTY,
    NO_LOGIN,
    ERROR
}
