package body

import com.ixvelia.network.request.BodyRequest

/**
 * Sets the JSON body of the settings screen's subscription requests; kind picks the request:
 * 18 subscribe/save, 19 subscribe/cancel, 20 subscribe/info.
 */
class RequestBodyBuilder(private val kind: Int) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        when (kind) {
            20 -> request.json(mapOf("plat" to 20000, "notPersonalConfig" to true))
            else -> request.json(mapOf("plat" to 20000))
        }
    }
}
