/*
 * Failure result with a numeric code, which defaults to -1, and a message.
 */
package com.ixvelia.welmevel.trainentrance.entity

class TrainFailEntity(
    val code: Int = -1,
    var message: String = "",
)
