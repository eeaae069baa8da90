package com.bumptech.glide

import app.request2.model.PendingRequest
import app.request2.RequestRegistry
import kotlin.text.buildResponse
import kotlin.text.successResponse

/**
 * The shipped (R8) name of a merged class of the app's helpers: bridge answers (as kotlin.text.r_2
 * builds them) and the per-request trace record.
 */
object d {
    /** Bridge answer with data, message and code. */
    @JvmStatic
    fun h(data: Any?, msg: String, code: Int): String = buildResponse(data, msg, code)

    /** Bridge success answer carrying data. */
    @JvmStatic
    fun i(mask: Int, data: Any?): String = successResponse(mask, data)

    /** The trace record of a request, keyed by the request's hashCode text. */
    @JvmStatic
    fun n(requestId: String): PendingRequest = RequestRegistry.getOrCreateRequest(requestId)
}
