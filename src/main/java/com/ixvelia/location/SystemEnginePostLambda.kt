package com.ixvelia.location

import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.exception.ConvertException
import com.ixvelia.network.exception.NetworkException
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.request.Method
import com.ixvelia.network.request.converter
import java.util.concurrent.CancellationException
import kotlin.reflect.A_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.x_2
import okhttp3.Response
import unnamed.applyGroupAndTag
import unnamed.buildCall
import unnamed.executeCall
import unnamed.newBodyRequest

/**
 * Sends a POST request to [path] and converts the response into a [String].
 */
internal class SystemEnginePostLambda(
  private val path: String,
  private val tag: Any?,
  private val block: (BodyRequest.() -> Unit)?
) : suspend CoroutineScope.() -> String {

  override suspend operator fun invoke(scope: CoroutineScope): String {
    val request = scope.newBodyRequest()
    request.path = path
    request.method = Method.POST
    applyGroupAndTag(scope.coroutineContext, x_2.a, request, tag)
    // The caller's block runs after path and method are set, so it can override them.
    block?.invoke(request)
    // Interceptors add headers last, so they see the request as the block left it.
    NetworkConfig.requestInterceptorList.forEach {
      it.addHeaders(request)
    }
    val response: Response = executeCall(request, buildCall(String::class.java, request.okHttpRequest, request))
    return try {
      response.request.converter().convert(response, A_2.b(String::class, false)) as String
    } catch (e: CancellationException) {
      throw e
    } catch (e: NetworkException) {
      throw e
    } catch (e: Throwable) {
      throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
  }
}
