package com.ixvelia.location

import android.content.Context
import android.location.Location
import kotlinx.coroutines.CoroutineScope

/**
 * What: 传入的定位类型 有两种GPS/NET等
 * Cache: 是否使用缓存
 */
internal suspend fun CoroutineScope.locationChangedScope(
    context: Context,
    location: Location,
    what: Int,
    cache: Boolean
) {
}
