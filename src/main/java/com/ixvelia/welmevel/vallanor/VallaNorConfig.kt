/*
 * Chooses endpoints from the account environment and recognizes one domain.
 */
package com.ixvelia.welmevel.vallanor

import account.AccountService
import java.util.ServiceLoader

object VallaNorConfig {

    /**
     * Recomputed on every read, and true only when environment() returns "pre".
     */
    val isPreEnvironment: Boolean get() {
        val accountService = try {
            ServiceLoader.load(AccountService::class.java).firstOrNull()
                ?: ServiceLoader.load(AccountService::class.java, AccountService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return accountService?.environment() == "pre"
    }

    /**
     * Evaluated once, when the object is first initialized.
     */
    val BASE_URL = if (isPreEnvironment) {
        "https://www.t.service.example"
    } else {
        "https://www.service.example"
    }

    /**
     * These have no scheme, so callers must prepend one.
     */
    val PUBLIC_IP_ENDPOINTS = arrayOf(
        "://ipinfo.io/ip",
        "://ifconfig.me/ip",
        "://ifconfig.io/ip"
    )

    /**
     * A substring match; null gives false.
     */
    fun isTripDomain(url: String?): Boolean = url?.contains("www.trip.com") == true
}
