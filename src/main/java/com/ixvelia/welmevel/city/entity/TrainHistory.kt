/*
 * Both the list and its elements may be null, unlike the flight and hotel lists.
 */
package com.ixvelia.welmevel.city.entity

class TrainHistory {
    var trainList: List<TrainCallbackInfo?>? = null
}
