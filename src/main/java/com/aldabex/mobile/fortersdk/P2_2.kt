package com.aldabex.mobile.fortersdk

import android.app.Service
import app.events.StubAccountAuthenticator

/** Builds the account authenticator FTRAccountAuthenticatorService binds to. */
class P2_2(private val service: Service) : () -> StubAccountAuthenticator {
    override fun invoke(): StubAccountAuthenticator = StubAccountAuthenticator(service)
}
