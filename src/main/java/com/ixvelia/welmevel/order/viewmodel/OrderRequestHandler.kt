/*
 * Writes an order payload into a BodyRequest as JSON, choosing the serializer by kind; it is
 * passed where a function from BodyRequest is expected and every branch returns Unit.
 */
package com.ixvelia.welmevel.order.viewmodel

import com.ixvelia.welmevel.order.entity.OrderDeleteReqBody
import com.ixvelia.welmevel.order.entity.OrderListReqBody
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.utils.JsonUtils
import org.json.JSONObject

// Fills the body of an order request; kind selects which payload is sent.
class OrderRequestHandler(private val payload: Any, private val kind: Int) : Function1<BodyRequest, Any?> {
    override fun invoke(body: BodyRequest): Any? {
        return when (kind) {
            0 -> {
                body.json(JsonUtils.toJson(payload as OrderDeleteReqBody))
                Unit
            }
            1 -> {
                body.json(payload as JSONObject)
                body.setGroup("OrderRequestGroup")
                Unit
            }
            else -> {
                // Any kind other than 0 or 1 lands here, so the payload must be an
                // OrderListReqBody or the cast throws ClassCastException.
                body.json(JsonUtils.toJson3(payload as OrderListReqBody))
                body.setGroup("OrderRequestGroup")
                Unit
            }
        }
    }
}
