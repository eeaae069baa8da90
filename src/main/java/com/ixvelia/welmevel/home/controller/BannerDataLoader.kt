package com.ixvelia.welmevel.home.controller

import com.ixvelia.welmevel.home.entity.BannerBodyEntity
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.exception.ConvertException
import com.ixvelia.network.exception.NetworkException
import com.ixvelia.network.internal.DeferredRequest
import com.ixvelia.network.request.Method
import com.ixvelia.network.request.converter
import app.header.RequestHeaders
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import unnamed.RequestSupport

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.loadBannerData(controller: HomeBannerController) {
    try {

        // The POST request runs on the IO dispatcher under its own job
        val deferred = async(Dispatchers.IO + kotlinx.coroutines.D_2.b()) {
            val request = RequestSupport.createBodyRequest(this)
            request.setPath("sea_shell/sea_octopus_api/home/bannerList")
            request.method = Method.POST
            RequestSupport.attachContext(coroutineContext, kotlinx.coroutines.x.a, request, null)
            // The request body is an empty JSON list.
            request.json(emptyList<String>())

            NetworkConfig.requestInterceptorList.forEach {
                RequestHeaders.addHeaders(request)
            }

            val response = RequestSupport.execute(
                request,
                RequestSupport.newCall(BannerBodyEntity::class.java, request.okHttpRequest, request)
            )
            // CancellationException and NetworkException pass through unchanged. Any other failure
            // in conversion is wrapped in a ConvertException that carries the response.
            try {
                response.request.converter()
                    .convert(response, typeOf<BannerBodyEntity>().javaType) as BannerBodyEntity
            } catch (e: CancellationException) {
                throw e
            } catch (e: NetworkException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, "An unexpected error occurred in the converter", e)
            }
        }

        // Suspends until the IO work finishes. Anything thrown inside async surfaces here and goes
        // to the outer catch.
        val executes = DeferredRequest(deferred).await()
        // Only a 200 response with a body publishes the banner list. Other statuses and exceptions
        // both post null, so observers cannot tell them apart.
        if (executes.status == 200 && executes.body != null) {
            controller.bannerData.postValue(executes.body?.homeBannerList)
        } else {
            controller.bannerData.postValue(null)
        }
    } catch (e: Exception) {
        controller.bannerData.postValue(null)
        e.printStackTrace()
    }
}
