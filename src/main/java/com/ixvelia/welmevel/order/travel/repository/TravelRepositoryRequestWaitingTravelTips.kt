/*
 * Sends one POST through the shared request pipeline on the IO dispatcher and waits for the
 * converted String before parsing it with the repository's Gson. Inside the async block the steps
 * run in a fixed order: path, method, context and body are set before interceptors see the
 * request, and execution comes only after them.
 */
package com.ixvelia.welmevel.order.travel.repository

import com.ixvelia.welmevel.order.travel.entity.TravelWaitingTravelTipResponseDto
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.exception.ConvertException
import com.ixvelia.network.exception.NetworkException
import com.ixvelia.network.internal.DeferredRequest
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.request.Method
import com.ixvelia.network.request.converter
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.D_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.x
import unnamed.RequestSupport

/**
 * Posts an empty JSON body to the waiting travel tips endpoint and parses the reply,
 * falling back to an empty DTO when the body parses to null.
 */
internal suspend fun CoroutineScope.requestWaitingTravelTips(
    repository: TravelRepository
): TravelWaitingTravelTipResponseDto {
    val requestJsonStr = DeferredRequest(async(Dispatchers.IO + D_2.b()) {
        val request = RequestSupport.createBodyRequest(this)
        request.setPath("sea_shell/sea_octopus_api/order/waitingTravelTips")
        request.method = Method.POST
        RequestSupport.attachContext(coroutineContext, x.a, request, null)
        request.setEmptyJsonBody()
        for (interceptor in NetworkConfig.requestInterceptorList) {
            interceptor.intercept(request)
        }
        val response = RequestSupport.execute(request, RequestSupport.newCall(String::class.java, request.okHttpRequest, request))
        // Only the converter call is guarded; CancellationException and NetworkException are
        // rethrown as they are, and any other Throwable becomes a ConvertException carrying the
        // response.
        try {
            response.request.converter().convert(response, typeOf<String>()) as String
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetworkException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }).await()

    // An empty body or the JSON literal null parses to null, which yields a default DTO; malformed
    // JSON throws from fromJson instead.
    return repository.gson.fromJson(requestJsonStr, TravelWaitingTravelTipResponseDto::class.java)
        ?: TravelWaitingTravelTipResponseDto()
}


private fun BodyRequest.setEmptyJsonBody() {
    json(emptyMap<String, Any>())
}
