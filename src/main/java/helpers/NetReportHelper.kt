package helpers

import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.vallanor.domain.OptimalDomainCache
import com.ixvelia.welmevel.vallanor.entity.NetDiagnosisResult
import com.ixvelia.welmevel.vallanor.entity.SpeedResultEntity
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

/**
 * Reports of the Me tab and of the network diagnosis.
 */
object NetReportHelper {

    /**
     * Durations of one traced request from its event times (milliseconds): total, DNS, TLS and
     * TCP as the time between the start and end events (0 when one is missing), fpt_time and
     * rpt_time as recorded.
     */
    @JvmStatic
    fun computeTimingMetrics(events: Map<String, Long>): Map<String, Long?> {
        fun between(start: String, end: String): Long {
            val s = events[start] ?: return 0L
            val e = events[end] ?: return 0L
            return e - s
        }
        return linkedMapOf(
            "total_time" to between("call_start", "call_end"),
            "dns_time" to between("dns_start", "dns_end"),
            "secure_connect_time" to between("secure_connect_start", "secure_connect_end"),
            "connect_time" to between("connect_start", "connect_end"),
            "fpt_time" to (events["fpt_time"] ?: 0L),
            "rpt_time" to (events["rpt_time"] ?: 0L),
        )
    }

    /**
     * A tap on a Me tab row, reported with its key and the number shown on it.
     */
    @JvmStatic
    fun reportMineClick(indexKey: String?, num: String?) {
        DataReporter.nativeSend(
            12182, "APP-Mine", "click", indexKey ?: "",
            JSONObject().put("page", "mine").put("num", num ?: "").toString()
        )
    }

    /** Where the diagnosis is reported (the network speed monitor). */
    private const val MONITOR_URL = "https://app.sampletravel.example/monitorApi/networkSpeed/postData"

    /**
     * Keeps the speed of every traced domain (answered, with a time) for the domain choice, fastest
     * first, and sends the diagnosis to the network speed monitor: one entry per traced request,
     * then the user's network and the checked host.
     */
    @JvmStatic
    fun uploadDiagnosisResult(result: NetDiagnosisResult) {
        val trails = result.netTrailList.orEmpty()
        val speeds = trails
            .filter { !it.host.isNullOrEmpty() && it.reqTime != null && it.reqTime != 0L }
            .map {
                val scheme = if (it.reqUrl?.startsWith("http://", true) == true) "http://" else "https://"
                SpeedResultEntity(scheme + it.host + "/", it.status, it.reqTime ?: 0L)
            }
            .sortedBy { it.repTime }
        OptimalDomainCache.storage.putString("speed_result", Gson().toJson(speeds))

        val datas = JSONArray()
        trails.forEach { info ->
            val item = JSONObject()
                .put("st", result.basicInfo?.currentTime)
                .put("host", info.host).put("url", info.reqUrl).put("status", info.status)
                .put("ipAddr", info.reqIp).put("respTime", info.reqTime).put("dnsTime", info.dnsTime)
                .put("tcpTime", info.tcpTime).put("sslTime", info.sslTime).put("fpTime", info.fptTime)
                .put("rpTime", info.rptTime).put("tls", info.tlsVersion)
            if (info.status != 200) item.put("errorCode", info.status).put("errorMsg", info.errorMsg)
            datas.put(item)
        }
        val json = JSONObject().put("datas", datas)
            .put("localDns", result.userNetInfo?.dnsList).put("localIp", result.userNetInfo?.netIp)
            .put("publicIp", result.userNetInfo?.exitIp).put("proxyServer", result.userNetInfo?.proxyServer)
            .put("host", result.domainInfo?.host).put("hostIp", result.domainInfo?.hostip)
            .put("connectStatus", if (result.domainInfo?.connectstatus == true) 1 else 0)
            .put("bid", result.basicInfo?.bid).put("behaviorType", result.behaviorType)
        val request = Request.Builder().url(MONITOR_URL)
            .post(json.toString().toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}
            override fun onResponse(call: Call, response: Response) = response.close()
        })
    }
}
