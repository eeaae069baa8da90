/*
 * Holds the configuration of a coin popup: text, colors and images as optional strings, plus one
 * integer receive type, all immutable after construction.
 */
package com.ixvelia.welmevel.widget.entity

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization can decode input that omits any of
 * these keys, and absent keys end up null.
 */
@Serializable
class CoinPopupEntity(
    val configId: String? = null,
    val jumpUrl: String? = null,
    val popupName: String? = null,
    val buttonText: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val subTitleColor: String? = null,
    val topImage: String? = null,
    val headLightImage: String? = null,
    val backgroundImage: String? = null,
    val backgroundColor: String? = null,
    val btnBackgroundColor: String? = null,
    val receiveType: Int? = null
) {
}
