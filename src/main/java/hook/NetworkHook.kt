package hook

import com.ixvelia.network.NetworkConfig
import com.ixvelia.welmevel.dns.SmartOkHttpDns
import com.ixvelia.welmevel.network.converter.SerializationConverter
import okhttp3.OkHttpClient
import kotlin.jvm.internal.Ref

/**
 * The app's own client settings, applied by NetworkConfig.initialize: with the DNS A/B strategy
 * "A" the client resolves hosts through SmartOkHttpDns (health-sorted IPs when the IP strategy is
 * also "A"); otherwise the client keeps OkHttp's system DNS. Answers are read by the network
 * module's converter (the app's ResponseConverter, SerializationConverter here).
 */
class NetworkHook(
    @JvmField val kind: Int,
    private val dnsStrategy: Ref.ObjectRef<String?>,
    private val ipStrategy: String?
) : (OkHttpClient.Builder) -> Any? {

    override fun invoke(builder: OkHttpClient.Builder): Any? {
        NetworkConfig.converter = SerializationConverter()
        if ("A".equals(dnsStrategy.element, ignoreCase = true)) {
            builder.dns(SmartOkHttpDns(if ("A".equals(ipStrategy, ignoreCase = true)) 0 else 1))
        }
        return builder
    }
}
