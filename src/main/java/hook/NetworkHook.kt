package hook

import app.request2.TracingEventListenerFactory
import app.header.RequestHeaders
import app.report.ResponseBodyLogger
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.utils.KeyManagerUtils
import com.ixvelia.welmevel.BuildConfig
import com.ixvelia.welmevel.dns.SmartOkHttpDns
import com.ixvelia.welmevel.network.converter.NetErrorHandler
import com.ixvelia.welmevel.network.converter.SerializationConverter
import logging.LogInterceptor
import okhttp3.OkHttpClient
import java.net.Proxy
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import kotlin.jvm.internal.Ref

/**
 * The app's own client settings, applied by NetworkConfig.initialize: the client setup of the R8
 * group app.home.block.EntranceActionHandler (kind 2), written out while that group's home kinds
 * wait on the home views; TEOApplication passes EntranceActionHandler(2, ...) instead once it
 * compiles. Timeouts 15/30/30 s; release builds bypass the system proxy; interceptors in the
 * group's order (risk signature, debug log, response body log); the common headers as a request
 * interceptor; the call tracing (app.request2.TracingEventListenerFactory); the app's error handler; TLS with the key managers and trust manager
 * of KeyManagerUtils; the app's converter. With the DNS A/B strategy "A" the client resolves hosts
 * through SmartOkHttpDns (health-sorted IPs when the IP strategy is also "A").
 * DunSignInterceptor (com.ixvelia.welmevel.network.security) is added first by the group; it waits
 * on the risk SDK class DunCode, held with its init task (app.init2.SdkInitTask).
 */
class NetworkHook(
    @JvmField val kind: Int,
    private val dnsStrategy: Ref.ObjectRef<String?>,
    private val ipStrategy: String?
) : (OkHttpClient.Builder) -> Any? {

    override fun invoke(builder: OkHttpClient.Builder): Any? {
        builder.connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
        if (!BuildConfig.DEBUG) builder.proxy(Proxy.NO_PROXY)
        NetworkConfig.debug = false
        if (BuildConfig.DEBUG) builder.addInterceptor(LogInterceptor())
        builder.addInterceptor(ResponseBodyLogger())
        NetworkConfig.requestInterceptorList.add(RequestHeaders())
        // Each call is timed (DNS, connect, TLS, first packet) and reported as a "req" event.
        builder.eventListenerFactory(TracingEventListenerFactory(true))
        NetworkConfig.errorHandler = NetErrorHandler()
        builder.hostnameVerifier(KeyManagerUtils.instanceHolder)
        val trustManager = KeyManagerUtils.trustAllManager
        val context = SSLContext.getInstance("TLS")
        context.init(KeyManagerUtils.loadKeyManagers(null, null), arrayOf<TrustManager>(trustManager), null)
        builder.sslSocketFactory(context.socketFactory, trustManager)
        NetworkConfig.converter = SerializationConverter()
        if ("A".equals(dnsStrategy.element, ignoreCase = true)) {
            builder.proxy(Proxy.NO_PROXY)
            builder.dns(SmartOkHttpDns(if ("A".equals(ipStrategy, ignoreCase = true)) 0 else 1))
        }
        return builder
    }
}
