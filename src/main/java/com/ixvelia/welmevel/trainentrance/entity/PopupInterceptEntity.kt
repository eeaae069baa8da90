/*
 * Serializable response with status defaulting to -1 and a nullable message. Its nullable body
 * holds businessList, which starts as an empty mutable list.
 */
package com.ixvelia.welmevel.trainentrance.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
class PopupInterceptEntity(
    var status:Int = -1,
    var message: String? = null,
    var body: BodyInfo? = null,
){
    @Serializable
    data class BodyInfo(
        var businessList:MutableList<String> = mutableListOf()
    ){

    }
}
