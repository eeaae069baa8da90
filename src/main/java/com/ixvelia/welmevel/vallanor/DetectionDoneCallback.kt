/*
 * Turns a finished network detection into on-screen rows and an uploaded report. invoke posts
 * postDetectionResult to the main thread. That method hides the progress view and fills in the
 * basic device info. For each traced request in DimenUtils.traceMap it builds a NetTrailInfo from
 * the trace bean and its timing metrics, shows a row when the host is not empty, and appends the
 * entry to activity.diagnosisResult. Finally it tags the result and uploads it.
 */
package com.ixvelia.welmevel.vallanor

import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import resource.ResourceUtils
import com.ixvelia.welmevel.vallanor.entity.NetTrailInfo
import app.events2.ViewUtils2 as DimenUtils
import helpers.NetReportHelper

/**
 * Acts as a (Unit) -> Unit listener, so detection code can call it like a plain function when it
 * finishes. It holds the activity whose views and diagnosisResult it fills.
 */
class DetectionDoneCallback(
    private val activity: VallaNorActivity
) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        // Views may only be touched on the main thread, so the work is posted there instead of
        // running on the caller's thread.
        activity.runOnUiThread(Runnable {postDetectionResult(activity)})
    }

    companion object  {
        fun postDetectionResult(activity: VallaNorActivity){
            // Stops the progress animation, brings back the button and clears rows from an earlier
            // run, so repeated detections don't stack items.
            activity.pagView.visibility = View.GONE
            activity.tvBtn.visibility = View.VISIBLE
            activity.pagView.stop()
            activity.binding.itemLayout.removeAllViews()
            val basicInfo = NetInfoCollector.buildBasicInfo(activity)
            val idTxt = basicInfo.bid
            val sysVer = ResourceUtils.getString(R.string.app_70001_netDetector_system_version, activity)
            val sysCode = basicInfo.systemCode
            val appVer = ResourceUtils.getString(R.string.app_70001_netDetector_app_version, activity)
            val verName = basicInfo.versionName
            val timeLabel = ResourceUtils.getString(R.string.app_70001_netDetector_time, activity)
            val currentTime = basicInfo.currentTime
            activity.binding.tvBasicInfo.text = "ID : $idTxt\n$sysVer : $sysCode\n$appVer : $verName\n$timeLabel : $currentTime"
            // The activity's own result object is filled in place, so any fields not set here
            // carry over into the upload.
            val result = activity.diagnosisResult
            result.basicInfo = basicInfo
            val locationInfo = NetInfoCollector.buildLocationInfo()
            result.locationInfo = locationInfo
            // A fresh list is made for each run; if traceMap is null, no rows are shown and an
            // empty list is uploaded.
            result.netTrailList = ArrayList()
            DimenUtils.traceMap?.entries?.forEach { entry ->
                val bean = entry.value
                val trailInfo = NetTrailInfo().apply {
                    time = bean.time
                    reqUrl = bean.url
                    host = bean.host
                    reqIp = bean.reqIp
                    httpVersion = bean.httpVersion
                    tlsVersion = bean.tlsVersion
                    netLibVersion = "okHttp3/4.12.0"
                    // Timing values come from the bean's recorded network events; a key missing
                    // from the map leaves the matching field null.
                    val metrics = NetReportHelper.computeTimingMetrics(bean.netEventMap)
                    reqTime = metrics["total_time"] as Long?
                    sslTime = metrics["secure_connect_time"] as Long?
                    dnsTime = metrics["dns_time"] as Long?
                    tcpTime = metrics["connect_time"] as Long?
                    fptTime = metrics["fpt_time"] as Long?
                    rptTime = metrics["rpt_time"] as Long?
                    status = bean.status
                    bean.errorMsg?.let { errorMsg = it }
                }
                val container = activity.binding.itemLayout
                val itemView = activity.layoutInflater.inflate(R.layout.item_network_diagnosis, container, false)
                val tvHost = itemView.findViewById<AppCompatTextView>(R.id.tv_host)
                val tvContent = itemView.findViewById<AppCompatTextView>(R.id.tv_content)
                val ivIcon = itemView.findViewById<AppCompatImageView>(R.id.iv_icon)
                tvHost.text = trailInfo.host?.replace("https://", "")?.replace("http://", "")
                // Entries with a null or empty host get no row but are still added to the uploaded
                // list below.
                if (!TextUtils.isEmpty(tvHost.text.toString())) {
                    val hostStatusLabel = ResourceUtils.getString(R.string.app_70001_netDetector_host_status_code, activity)
                    val durLabel = ResourceUtils.getString(R.string.app_70001_netDetector_host_duration, activity)
                    val ipLabel = ResourceUtils.getString(R.string.app_70001_netDetector_host_ip_address, activity)
                    tvContent.text = "$hostStatusLabel : ${trailInfo.status ?: ResourceUtils.getString(R.string.app_70001_netDetector_none, activity)}\n" +
                            "$durLabel : ${trailInfo.reqTime}ms\n" +
                            "$ipLabel : ${trailInfo.reqIp ?: ResourceUtils.getString(R.string.app_70001_netDetector_none, activity)}"
                    // The pass icon needs status 200 and under 3000 ms. Status 200 with 2500 ms
                    // passes, while 200 with 3200 ms, or any 404, gets the red icon. A null time
                    // counts as 0, so it passes when the status is 200.
                    if (trailInfo.status == 200 && (trailInfo.reqTime ?: 0) < 3000) {
                        ivIcon.setImageResource(R.drawable.icon_pass_theme)
                    } else {
                        ivIcon.setImageResource(R.drawable.icon_clogged_red)
                    }
                    container.addView(itemView)
                }
                result.netTrailList?.add(trailInfo)
            }
            // The result is marked as a diagnosis before upload, and the empty-state layout is
            // hidden only after the upload call.
            result.behaviorType = "diagnosis"
            NetReportHelper.uploadDiagnosisResult(result)
            activity.detectionEmptyLayout.visibility = View.GONE
        }
    }
}
