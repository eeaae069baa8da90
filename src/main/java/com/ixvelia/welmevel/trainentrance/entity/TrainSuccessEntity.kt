/*
 * Success result with a status, which defaults to -1, and a message.
 */
package com.ixvelia.welmevel.trainentrance.entity

class TrainSuccessEntity constructor(
    val status: Int = -1,
    var message: String = "",
)
