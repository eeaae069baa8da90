package com.ixvelia.welmevel.push

import com.ixvelia.welmevel.firebase.BaseFirebaseMessagingService

class WelmeVelPushService : BaseFirebaseMessagingService() {

    /**
     * Keeps the new token as the push info the login and device-info calls read, and uploads it.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        savePushToken(token)
        uploadPushToken(this, token)
    }
}
