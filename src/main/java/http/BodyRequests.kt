package http

import app.bridge2.AppHelper
import com.ixvelia.network.request.BodyRequest

/**
 * A POST request for the path on the main API host, with its body set by block.
 */
fun createBodyRequest(path: String, block: (BodyRequest) -> Unit): BodyRequest =
    AppHelper.createPostRequest(path) { block(this) }
