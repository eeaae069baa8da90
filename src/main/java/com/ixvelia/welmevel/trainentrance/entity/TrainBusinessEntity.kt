/*
 * Serializable response with status defaulting to -1, plus a nullable message and plain-string
 * body.
 */
package com.ixvelia.welmevel.trainentrance.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
class TrainBusinessEntity(
    var status:Int = -1,
    var message: String? = null,
    var body: String? = null,
){
}
