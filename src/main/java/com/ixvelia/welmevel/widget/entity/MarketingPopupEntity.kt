/*
 * Holds popup data for kotlinx.serialization; every field defaults to null, so missing keys still
 * decode, and a missing haveCloseButton stays distinguishable from false.
 */
package com.ixvelia.welmevel.widget.entity

import kotlinx.serialization.Serializable

@Serializable
class MarketingPopupEntity(
    val configId: String? = null,
    var imgUrl: String? = null,
    val jumpUrl: String? = null,
    val popupName: String? = null,
    val buttonText: String? = null,
    val haveCloseButton: Boolean? = null,
    val title: String? = null,
    val subTitle: String? = null
)
