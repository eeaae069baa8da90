/*
 * Mutable holder for one city in train search, pairing general city codes and names with
 * train-specific ones and a separate display name.
 */
package com.ixvelia.welmevel.trainentrance.entity

class TrainCityEntity {
    var chooseType: String? = null
    var cityCode: String? = null
    var trainCityCode: String? = null
    var cityId: String? = null
    var cityName: String? = null
    var trainCityName: String? = null
    var showName: String? = null
}
