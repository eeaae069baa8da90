/*
 * Sends pageType and a possibly null configId to the savePopupLog endpoint and suspends until the
 * awaited response returns.
 */
package com.ixvelia.welmevel.popup

import com.ixvelia.network.Post
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.savePopupLogBody(
    configId: String?,
    pageType: String
) {
    Post<String>("sea_shell/leafy-seadragon/adsPopup/savePopupLog") {
        json(mapOf("pageType" to pageType, "configId" to configId))
    }.await()
}
