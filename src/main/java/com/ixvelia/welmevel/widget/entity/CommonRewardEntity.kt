/*
 * Describes the text, colors, sizes, button and images of a reward display; every field is
 * optional, and unlike the popup entity it is not serializable.
 */
package com.ixvelia.welmevel.widget.entity

import androidx.annotation.DrawableRes

/**
 * Each image can be given as a string or as a drawable resource id; both of a pair may be set at
 * once, since nothing here picks between them.
 */
class CommonRewardEntity(
    val title: String? = null,
    val titleColor: String? = null,
    val titleSize: Int? = null,
    val subTitle: String? = null,
    val subTitleColor: String? = null,
    val subTitleSize: Int? = null,
    val subTitleStyle: String? = null,
    val subTitleMaxLines: Int? = null,
    val topIcon: String? = null,
    @DrawableRes
    val topIconRes: Int? = null,
    val btnColor: String? = null,
    val buttonText: String? = null,
    val contentIcon: String? = null,
    @DrawableRes
    val contentIconRes: Int? = null,
    val bgIcon: String? = null,
    @DrawableRes
    val bgIconRes: Int? = null,
)
