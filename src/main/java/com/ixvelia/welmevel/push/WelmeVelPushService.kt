package com.ixvelia.welmevel.push

import com.ixvelia.welmevel.firebase.BaseFirebaseMessagingService

class WelmeVelPushService : BaseFirebaseMessagingService() {

    /**
     * Adds nothing beyond the base service's token handling.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
