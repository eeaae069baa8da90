package com.ixvelia.welmevel.share.entity

import android.graphics.drawable.Drawable

/**
 * 分享平台信息
 */
class SharePlatformEntity(
    var icon: Drawable? = null,
    var name: String? = null,
    var platform: String? = null,
)
