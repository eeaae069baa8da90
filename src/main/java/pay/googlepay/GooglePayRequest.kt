/*
 * Builds the JSON pieces of a Google Pay API request from GooglePayConstants: the version header,
 * and a CARD payment method carrying auth methods, card networks and a full billing-address
 * requirement.
 */
package pay.googlepay

import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONObject
import payconfig.GooglePayConstants

object GooglePayRequest {

    private val CENTS = BigDecimal(100)

    val baseRequest = JSONObject()
        .put("apiVersion", 2)
        .put("apiVersionMinor", 0)

    private val gateway = JSONObject()
        .put("type", "DIRECT")
        .put("parameters", JSONObject(GooglePayConstants.DIRECT_PARAMETERS))

    /**
     * Shared state: cardPaymentMethod overwrites it when given a list that differs from
     * SUPPORTED_NETWORKS in elements or order, and the change lasts for later calls.
     */
    var allowedCardNetworks = JSONArray(GooglePayConstants.SUPPORTED_NETWORKS)

    val allowedAuthMethods = JSONArray(GooglePayConstants.SUPPORTED_METHODS)

    fun cardPaymentMethod(supported_networks: List<String>?): JSONObject {
        val json = JSONObject()

        // allowed card networks
        supported_networks?.takeIf { !(it.toList() == GooglePayConstants.SUPPORTED_NETWORKS.toList() && it.size == GooglePayConstants.SUPPORTED_NETWORKS.size) }?.let { networks ->
            allowedCardNetworks = JSONArray(networks)
        }


        // Passing null or the default list keeps whatever allowedCardNetworks holds now, which may
        // be a list set by an earlier call.
        return json
            .put("type", "CARD")
            .put("parameters", JSONObject().apply {
                put("allowedAuthMethods", allowedAuthMethods)
                put("allowedCardNetworks", allowedCardNetworks)
                put("billingAddressRequired", true)
                put("billingAddressParameters",
                    JSONObject().put("format", "FULL"))
            })
    }
}
