package com.ixvelia.location

import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.request.Method
import com.ixvelia.network.sendRequest
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope

/**
 * Sends a POST request to [path] and converts the response into a [String].
 */
internal class SystemEnginePostLambda(
  private val path: String,
  private val tag: Any?,
  private val block: (BodyRequest.() -> Unit)?
) : suspend (CoroutineScope) -> String {

  override suspend operator fun invoke(scope: CoroutineScope): String {
    // Built, tagged, given the common headers, sent and converted to String by the network
    // module, as Post<String> does; the caller's block runs after path and method are set.
    return scope.sendRequest<String, BodyRequest>(BodyRequest(), Method.POST, path, tag, typeOf<String>(), block).await()
  }
}
