/*
 * Serializable model holding a status code, an optional message and an optional body with a list
 * of strings.
 */
package com.ixvelia.welmevel.flightentrance.entity

import kotlinx.serialization.Serializable

/**
 * Fields with defaults are optional when decoded, so a missing status reads as -1.
 */
@Serializable
class PopupInterceptEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: BodyInfo? = null
) {


    @Serializable
    data class BodyInfo(
        var businessList: MutableList<String> = mutableListOf()
    )
}
