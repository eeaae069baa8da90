/*
 * Fetches the logged-in user's coin balance into coinBalance, posting null when no login service
 * is found, the user is logged out, or the request throws.
 */
package com.ixvelia.welmevel.home.controller

import com.ixvelia.welmevel.home.entity.CoinBalanceEntity
import com.ixvelia.network.Post
import service.LoginService
import java.util.ServiceLoader
import kotlinx.coroutines.coroutineScope

internal suspend fun HomeBlockHeaderController.loadCoinBalance(): Unit = coroutineScope {
    // Look the login service up with the default class loader first, then with the service's own loader
    val loginService = try {
        ServiceLoader.load(LoginService::class.java).firstOrNull()
            ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    // Null when no service was found, so the check below treats it as logged out.
    val isLoggedIn = loginService?.isLoggedIn()

    if (isLoggedIn != true) {
        coinBalance.postValue(null)
        return@coroutineScope
    }

    try {
        val result = Post<CoinBalanceEntity>("sea_shell/sea_whale_api/integral/balance") {
            json(emptyMap<String, Any>())
        }.await()
        // Posted without a status check, so a null body also clears the balance.
        coinBalance.postValue(result.body)
    } catch (e: Exception) {
        coinBalance.postValue(null)
        e.printStackTrace()
    }
}
