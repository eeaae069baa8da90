/*
 * Keeps the general city code and name apart from trainCityCode and trainCityName; all fields
 * start as null.
 */
package com.ixvelia.welmevel.city.entity

/**
 * 火车票出发地目的地选择回调
 */
class TrainCallbackInfo {
    var cityCode : String? = null
    var cityName : String? = null
    var trainCityCode : String? = null
    var trainCityName : String? = null
    var cityId : String? = null
    var showName : String? = null
    var chooseType : String? = null
}
