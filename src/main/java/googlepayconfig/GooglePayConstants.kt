package googlepayconfig

/**
 * Google Pay settings of the cashier's checkout: the wallet environment and the gateway
 * tokenization parameters used when a request names none.
 */
object GooglePayConstants {
    /** WalletConstants.ENVIRONMENT_TEST (3); production is 1. */
    const val googlePayEnvironment: Int = 3

    val gatewayParameters: MutableMap<String, String> = mutableMapOf(
        "gateway" to "airwallex",
        "gatewayMerchantId" to "YOUR_GATEWAY_MERCHANT_ID"
    )
}
