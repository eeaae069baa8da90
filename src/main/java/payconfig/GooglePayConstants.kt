package payconfig

/**
 * Defaults of the Google Pay card request (pay/googlepay/GooglePayRequest): the direct
 * tokenization parameters, the card auth methods and the card networks offered.
 */
object GooglePayConstants {
    val DIRECT_PARAMETERS: Map<String, String> = mapOf(
        "protocolVersion" to "ECv2",
        "publicKey" to "YOUR_KEY"
    )

    val SUPPORTED_METHODS: List<String> = listOf("PAN_ONLY", "CRYPTOGRAM_3DS")

    val SUPPORTED_NETWORKS: List<String> = listOf("AMEX", "DISCOVER", "JCB", "MASTERCARD", "VISA")
}
