/*
 * Models a serializable response with a status code, an optional message and an optional body of
 * display settings.
 */
package com.ixvelia.welmevel.mine.entity

import kotlinx.serialization.Serializable

@Serializable
class ShowConfigEntity {
    var status: Int = 0
    var message: String? = null
    val body: BodyEntity? = null
    /**
     * Missing fields decode to null or an empty list, and java.io.Serializable also permits Java
     * serialization.
     */
    @Serializable
    data class BodyEntity(
        var levelTitle: String? = null,
        var contentList: List<String> = listOf(),
        var iconUrl: String? = null,
        var jumpUrl: String? = null,
        var frontColor: String? = null,
        var bgUrl: String? = null,
        var arrowIconUrl: String? = null,
        var openFlag: Boolean? = null
    ) : java.io.Serializable

}
