package com.ixvelia.welmevel.nettrack

import com.google.gson.Gson
import com.ixvelia.welmevel.nettrack.entity.NetExtendInfo
import com.ixvelia.welmevel.nettrack.entity.NetMonitorInfo
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends network timings to the monitor log: each record goes out with the device and network
 * fields of NetInfoCollector, AES-encrypted, through the uploader.
 */
class NetMonitorEngine(private val uploader: OkHttpUploader = OkHttpUploader()) {

    /** Tracking work runs here, off the caller's thread, one record after another. */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * One H5 request's timings, as the page reported them (host, url, status, the phase times in
     * ms, tls, errorlog, proxyip, ipaddr), filled into netInfo and uploaded under tag.
     */
    fun trackH5(args: JSONObject, netInfo: JSONObject, tag: String) {
        NetInfoCollector.fillNetInfo(netInfo)
        val record = NetMonitorInfo().apply {
            url = args.optString("url")
            st = System.currentTimeMillis().toString()
            status = args.optString("status")
            dnstime = args.optString("dnstime").toLongOrNull()
            tcptime = args.optString("tcptime").toLongOrNull()
            ssltime = args.optString("ssltime").toLongOrNull()
            fptime = args.optString("fptime").toLongOrNull()
            rptime = args.optString("rptime").toLongOrNull()
            resptime = args.optString("resptime").toLongOrNull()
            tls = args.optString("tls")
            extend = Gson().toJson(NetExtendInfo().apply {
                host = args.optString("host")
                proxy = args.optString("proxyip")
                ipaddr = args.optString("ipaddr")
                errorlog = args.optString("errorlog")
                isipv6 = if (args.optString("ipaddr").contains(':')) "1" else "0"
            })
        }
        netInfo.put("datas", JSONArray().put(JSONObject(Gson().toJson(record))))
        uploader.postJson(AesCrypto.encrypt(netInfo.toString()), tag)
    }
}
