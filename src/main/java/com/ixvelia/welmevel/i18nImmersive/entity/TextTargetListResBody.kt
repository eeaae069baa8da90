/*
 * Models a serializable response with a status code, an optional message, and an optional body
 * holding a list of tag entries made of four nullable strings.
 */
package com.ixvelia.welmevel.i18nImmersive.entity

import kotlinx.serialization.Serializable

@Serializable
class TextTargetListResBody {
    var status: Int = 0
    var message: String? = null
    var body: BodyEntity? = null

    @Serializable
    data class BodyEntity(
        var tranTagList: List<TranTagListEntity> = listOf()
    )

    @Serializable
    data class TranTagListEntity(
        var key: String? = null,
        var value: String? = null,
        var localization: String? = null,
        var flagUrl: String? = null
    )
}
