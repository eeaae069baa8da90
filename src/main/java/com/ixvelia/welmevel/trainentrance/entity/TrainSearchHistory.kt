/*
 * One saved search holding origin and destination cities, a departure date, a high-speed flag and
 * a timestamp that defaults to 0.
 */
package com.ixvelia.welmevel.trainentrance.entity

class TrainSearchHistory {
    var formCity: TrainCityEntity? = null
    var timestamp: Long = 0
    var toCity: TrainCityEntity? = null
    var departDate: JsonDate? = null
    var isHighSpeed: Boolean = false
}
