/*
 * Loads the user's upcoming trip into a HomeTripOrderController's orderData and posts null
 * whenever no body comes back: no LoginService, not logged in, a non-200 status or any exception.
 * It finds the login service with the same two-step ServiceLoader lookup, then posts the request
 * with an AB test flag from HomeModulesRepository.
 */
package com.ixvelia.welmevel.home.controller

import com.ixvelia.welmevel.home.entity.BaseEntity
import com.ixvelia.welmevel.home.entity.HomeTripOrderEntity
import com.ixvelia.welmevel.home.repository.HomeModulesRepository
import com.ixvelia.network.Post
import com.ixvelia.network.request.BodyRequest
import kotlinx.coroutines.CoroutineScope
import service.LoginService
import java.util.ServiceLoader

public object TripOrderControllerGetOrderData1 {
    /**
     * Sets the request's JSON body to a single abTestFlag entry that holds the given string.
     */
    public fun addAbTestFlag(isAbTest: String, request: BodyRequest) {
        request.json(mapOf(Pair("abTestFlag", isAbTest)))
    }

    public suspend fun CoroutineScope.loadOrderData(controller: HomeTripOrderController) {
        // 检查登录状态
        var loginService: Any? = null
        // Lookup failures are printed and treated as a missing service, so they end in the null
        // branch below.
        try {
            loginService = ServiceLoader.load(LoginService::class.java).firstOrNull()
            if (loginService == null) {
                val classLoader = LoginService::class.java.classLoader
                loginService = ServiceLoader.load(LoginService::class.java, classLoader).firstOrNull()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            loginService = null
        }
        val service = loginService as LoginService?
        if (service == null || !service.isLoggedIn()) {
            controller.orderData.postValue(null)
            return
        }

        try {
            val listType =
                HomeModulesRepository.isListLoading
            val abTestFlag =
                HomeModulesRepository.getOrderItineraryAbTest()

            // The request body is built by this object's addAbTestFlag, and awaiting the result
            // suspends loadOrderData until a response or an exception arrives.
            val data = Post<BaseEntity<HomeTripOrderEntity>>("sea_shell/sea_octopus_api/index/upcomingTrip") {
                addAbTestFlag(abTestFlag, this)
            }.await()
            // Only a 200 status publishes the returned body; any other status publishes null.
            if (data.status != null && data.status == 200) {
                controller.orderData.postValue(data.body)
            } else {
                controller.orderData.postValue(null)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            controller.orderData.postValue(null)
        }
    }
}
