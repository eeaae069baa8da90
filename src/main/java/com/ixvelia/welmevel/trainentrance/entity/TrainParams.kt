/*
 * Mutable train-search query holding origin and destination codes and names, a start date, and a
 * high-speed-only flag stored as a string rather than a Boolean.
 */
package com.ixvelia.welmevel.trainentrance.entity

class TrainParams {
    var fromCode: String? = null
    var fromNameCn: String? = null
    var fromName: String? = null
    var toCode: String? = null
    var toNameCn: String? = null
    var toName: String? = null
    var startDate: String? = null
    var isOnlyHighSpeed: String? = null
}
