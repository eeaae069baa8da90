package requests

import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.request.Method

/**
 * A POST request built as the coroutine Post(...) builds it (path, then block, then the app's
 * request interceptors), for callers that enqueue it themselves. flags is the default-argument
 * mask of the shrunk call sites and changes nothing.
 */
object RequestFactory {
    @JvmStatic
    fun createPostRequest(path: String, block: (BodyRequest.() -> Unit)?, flags: Int): BodyRequest {
        val request = BodyRequest()
        request.setPath(path)
        request.method = Method.POST
        block?.invoke(request)
        for (interceptor in NetworkConfig.requestInterceptorList) {
            interceptor.intercept(request)
        }
        return request
    }
}
