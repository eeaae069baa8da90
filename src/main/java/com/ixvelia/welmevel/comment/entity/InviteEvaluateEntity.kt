/*
 * Holds serializable data for an invite-to-evaluate popup, with texts, URLs and two answer
 * options; every field defaults to null, so absent keys still decode.
 */
package com.ixvelia.welmevel.comment.entity

import kotlinx.serialization.Serializable

@Serializable
class InviteEvaluateEntity(
    val configId: String? = null,
    val topIconUrl: String? = null,
    val jumpUrl: String? = null,
    val popupName: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val positive: CommentInfo? = null,
    val opposite: CommentInfo? = null
) {

    /**
     * Title and icon for one answer option.
     */
    @Serializable
    data class CommentInfo(
        val title: String? = null,
        val iconUrl: String? = null
    )
}
