package unnamed

import com.ixvelia.network.request.BaseRequest
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.request.setKType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

/**
 * The steps of a blocking POST made inside a coroutine (as CoroutineScope.Post does them): a new
 * body request, the coroutine's group and tag on it, the call for the answer type, the answer.
 */
object RequestSupport {
    /** A new body request; throws CancellationException when the scope is already cancelled. */
    fun newBodyRequest(scope: CoroutineScope): BodyRequest {
        scope.coroutineContext.ensureActive()
        return BodyRequest()
    }

    fun createBodyRequest(scope: CoroutineScope): BodyRequest = newBodyRequest(scope)

    /** The context's element of key (null when absent) becomes the request's group; tag its tag. */
    fun <E : CoroutineContext.Element> attachContext(
        context: CoroutineContext,
        key: CoroutineContext.Key<E>,
        request: BaseRequest,
        tag: Any?
    ) {
        request.setGroup(context[key])
        request.setTag(tag)
    }

    fun <E : CoroutineContext.Element> bindContext(
        context: CoroutineContext,
        key: CoroutineContext.Key<E>,
        request: BaseRequest,
        tag: Any?
    ) = attachContext(context, key, request, tag)

    /** The call of request, whose answer the converter reads as type. */
    fun newCall(type: Class<*>, builder: Request.Builder, request: BaseRequest): Call {
        builder.setKType(kotlin.jvm.internal.Reflection.typeOf(type))
        return request.okHttpClient.newCall(request.buildRequest())
    }

    /** Runs call and returns its answer (blocking; callers are on an IO coroutine). */
    fun execute(request: BaseRequest, call: Call): Response = call.execute()
}
