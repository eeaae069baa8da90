/*
 * Holds a kotlinx-serializable response: a status (defaulting to -1), a message and an optional
 * nested body of display strings plus a flag.
 */
package com.ixvelia.welmevel.mine.entity

import kotlinx.serialization.Serializable

@Serializable
class BindEmailEntity(
    var status: Int = -1,
    var message: String?= null,
    var body: BindEmail?= null,
) {
    /**
     * Any key missing from the input takes its default, so a missing guideBoundEmailFlag decodes
     * as false.
     */
    @Serializable
    data class BindEmail(
        var guideBoundEmailFlag: Boolean = false,
        var icon: String?= null,
        var text: String?= null,
        var buttonText: String?= null,
        var buttonTextColor: String?= null,
        var buttonBackgroundColor: String?= null,
        var jumpUrl: String?= null,
    )
}
