/*
 * Carries the content and colours of a member popup as a serializable value object.
 */
package com.ixvelia.welmevel.widget.entity

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that lacks any field still decodes; buttonColor is the
 * only property that can be reassigned afterwards.
 */
@Serializable
class MemberPopupEntity(
    val configId: String? = null,
    val imgUrl: String? = null,
    val jumpUrl: String? = null,
    val popupName: String? = null,
    val buttonText: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val topIconUrl: String? = null,
    val headLightImage: String? = null,
    val backgroundColor: String? = null,
    var buttonColor: String? = null,
    val textColor: String? = null,
)
