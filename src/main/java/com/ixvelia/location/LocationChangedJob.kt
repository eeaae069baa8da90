package com.ixvelia.location

import android.content.Context
import android.location.Location
import kotlinx.coroutines.CoroutineScope

/**
 * 监听GPS/NET
 */
internal suspend fun CoroutineScope.locationChangedJob(
    context: Context,
    location: Location,
    what: Int,
    cache: Boolean
) {
}
