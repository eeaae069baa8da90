/*
 * Forwards a push token to Adjust using the service's application context.
 */
package com.ixvelia.welmevel.firebase

import com.adjust.sdk.Adjust

internal suspend fun BaseFirebaseMessagingService.updatePushToken(pushToken: String) {
    Adjust.setPushToken(pushToken, applicationContext)
}
