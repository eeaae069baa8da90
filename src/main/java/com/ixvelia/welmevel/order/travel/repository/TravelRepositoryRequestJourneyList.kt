/*
 * Runs the whole HTTP exchange on the IO dispatcher: create a body request, set path and method,
 * attach the coroutine context, add the body, run every configured interceptor, execute, and
 * convert the reply to a String. Awaiting the deferred suspends the caller until then, after which
 * Gson turns the String into the DTO.
 */
package com.ixvelia.welmevel.order.travel.repository

import com.ixvelia.welmevel.order.travel.entity.TravelJourneyApiResponseDto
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
 * Posts an empty JSON body to the journey list endpoint and parses the reply,
 * falling back to an empty DTO when the body parses to null.
 */
internal suspend fun CoroutineScope.requestJourneyList(
    repository: TravelRepository
): TravelJourneyApiResponseDto {
    // Failures thrown inside the async block, including the ConvertException below, reach the
    // caller at await.
    val requestJsonStr = DeferredRequest(async(Dispatchers.IO + D_2.b()) {
        val request = RequestSupport.createBodyRequest(this)
        request.setPath("sea_shell/sea_octopus_api/order/journeyList")
        request.method = Method.POST
        RequestSupport.attachContext(coroutineContext, x.a, request, null)
        request.setEmptyJsonBody()
        for (interceptor in NetworkConfig.requestInterceptorList) {
            interceptor.intercept(request)
        }
        val response = RequestSupport.execute(request, RequestSupport.newCall(String::class.java, request.okHttpRequest, request))
        try {
            // The converter is asked for a raw String, so JSON parsing happens afterwards with the
            // repository's Gson.
            response.request.converter().convert(response, typeOf<String>()) as String
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetworkException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }).await()

    return repository.gson.fromJson(requestJsonStr, TravelJourneyApiResponseDto::class.java)
        ?: TravelJourneyApiResponseDto()
}


/**
 * Private at top level, so the identical helpers in the sibling files of this package do not
 * clash.
 */
private fun BodyRequest.setEmptyJsonBody() {
    json(emptyMap<String, Any>())
}
