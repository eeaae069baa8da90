/*
 * Keeps two LiveData values for a home header block: a coin balance marked with the login state,
 * and the member level of the logged-in user. Each load starts two independent coroutines: one
 * fetches the balance on the default scope, and one fetches member info on an IO scope. Results go
 * out through postValue, so background threads can deliver them. Loads run at construction, on
 * every refresh and on each resume except the first one after construction.
 */
package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ixvelia.welmevel.home.entity.BaseEntity
import com.ixvelia.welmevel.home.entity.CoinBalanceDataEntity
import com.ixvelia.welmevel.home.entity.MemberLevelDataEntity
import com.ixvelia.welmevel.home.entity.MemberLevelEntity
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createDefaultScope
import com.ixvelia.network.utils.createScope
import java.util.ServiceLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import service.LoginService

class HomeBlockNewHeaderController(owner: LifecycleOwner) : BaseHomeController(owner) {
    @JvmField
    val coinBalance = MutableLiveData<CoinBalanceDataEntity?>()
    @JvmField
    val memberInfo = MutableLiveData<MemberLevelEntity?>()

    /**
     * Set at the end of init so the first onResume does not repeat the loads init just started;
     * onResume then clears it, so later resumes reload.
     */
    var skipRefresh   // 跳过 resume 刷新标志
            = false

    init {
        createDefaultScope {
            getCoinBalance(this)
        }
        createScope(Dispatchers.IO) {
            getMemberInfo(this)
        }
        skipRefresh = true
    }

    override fun isRefreshable(): Boolean = true

    override fun onResume() {
        if (skipRefresh) {
            skipRefresh = false
        } else {
            createDefaultScope {
                getCoinBalance(this)
            }
            createScope(Dispatchers.IO) {
                getMemberInfo(this)
            }
        }
    }

    override fun refresh() {
        createDefaultScope {
            getCoinBalance(this)
        }
        createScope(Dispatchers.IO) {
            getMemberInfo(this)
        }
    }

    suspend fun getCoinBalance(coroutineScope: CoroutineScope){
        try {
            val deferredResult = coroutineScope.Post<BaseEntity<CoinBalanceDataEntity>>(
                "sea_shell/sea_whale_api/memberOperation/indexAppGcoinsEntrance"
            )
            val result = deferredResult.await()
            // Any non-200 status returns without posting, so observers keep the last balance.
            if(result.status != 200){
                return
            }
            // LoginService is looked up first through the default ServiceLoader lookup, then
            // through the class loader of LoginService itself; a lookup exception counts as no
            // service.
            val loginService = try {
                ServiceLoader.load(
                    LoginService::class.java
                ).firstOrNull() ?: ServiceLoader.load(
                    LoginService::class.java,
                    LoginService::class.java.classLoader
                ).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // With no service found the user counts as logged out; the flag is copied into the
            // posted balance, and a null body posts null.
            val  isLoggedIn = loginService!= null && loginService.isLoggedIn()
            coinBalance.postValue(
                result.body?.copy(isLogin = isLoggedIn)
            )
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    suspend fun getMemberInfo(coroutineScope: CoroutineScope){
        try {
            val loginService = try {
                ServiceLoader.load(
                    LoginService::class.java
                ).firstOrNull() ?: ServiceLoader.load(
                    LoginService::class.java,
                    LoginService::class.java.classLoader
                ).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // A logged-out user gets null posted without any request, which clears earlier member
            // info.
            if(loginService== null || !loginService.isLoggedIn()){
                memberInfo.postValue(null)
                return
            }
            val deferredResult = coroutineScope.Post<BaseEntity<MemberLevelDataEntity>>(
                "sea_shell/sea_whale_api/memberOperation/info"
            ) {
                // no extra request configuration
            }
            val result = deferredResult.await()
            if(result.status != 200){
                return
            }
            // Only the nested memberLevelDto is published; a missing body posts null.
            memberInfo.postValue(result.body?.memberLevelDto)
        }catch (e: Throwable){
            e.printStackTrace()
        }
    }

}
