/*
 * Runs a network diagnosis screen and reports its result. onCreate sets up the toolbar and
 * buttons, clears the shared trace store and collects test URLs into extraUrls. detecting() checks
 * one domain on the IO dispatcher, posts its status to the UI, and passes the collected URLs to
 * checkAllDomain. When that check calls back, or the work fails with anything but cancellation,
 * setDetectionResult() runs on the UI thread. It turns the recorded traces into result rows and
 * uploads diagnosisResult, which NetInfoCallback and detecting() also fill.
 */
package com.ixvelia.welmevel.vallanor

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope

import app.util.net.AppUtils

import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.design.R as DesignR
import com.ixvelia.welmevel.home.activity.SetDomainInfoRunnable
import com.ixvelia.welmevel.vallanor.databinding.ActivityVallaNorBinding
import com.ixvelia.welmevel.vallanor.entity.DomainInfo
import com.ixvelia.welmevel.vallanor.entity.NetDiagnosisResult
import com.ixvelia.welmevel.vallanor.entity.NetTrailInfo
import com.ixvelia.welmevel.widget.FleTextView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import helpers.NetReportHelper
import app.events2.ViewUtils2 as TraceStore

import org.libpag.PAGView

import resource.ResourceUtils as StringLookup

class VallaNorActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    private val bindingLazy = lazy { ActivityVallaNorBinding.inflate(layoutInflater) }
    /**
     * Inflated on first access, so rootView() and onCreate share one binding instance.
     */
    val binding: ActivityVallaNorBinding by bindingLazy

    /**
     * NetInfoCallback sets userNetInfo and detecting() sets domainInfo. setDetectionResult() adds
     * basic, location and trail data before uploading it.
     */
    val diagnosisResult = NetDiagnosisResult()

    /**
     * These three views are bound in onCreate and read by setDetectionResult and onDestroy, so
     * nothing may use them earlier.
     */
    lateinit var detectionEmptyLayout: LinearLayout
    lateinit var pagView: PAGView
    lateinit var tvBtn: TextView

    /**
     * Holds test URLs from DomainTrail.fetchDomainList, which detecting() later hands to
     * checkAllDomain.
     */
    val extraUrls: ArrayList<String> = arrayListOf()

    override fun rootView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.elevation = 0f
        binding.toolbar.setNavigationIcon(DesignR.drawable.design_icon_black_callback)
        binding.toolbar.setNavigationOnClickListener(
            VallaNorClickListener(
                this, 2
            )
        )
        AppUtils.setStatusBarColorFromView(this, binding.toolbar)
        adjustToolbarForStatusBar(binding.toolbar)
        extraUrls.clear()
        intent.getStringExtra("check")
        // Clears the shared trace map so the results list only traces recorded after this screen
        // opened. A null map is skipped.
        TraceStore.traceMap?.run {
            this.clear()
        }
        detectionEmptyLayout = findViewById(R.id.detection_empty_layout)
        pagView = findViewById(R.id.iv_btn_loading)
        tvBtn = findViewById(R.id.tv_btn)
        // Each control gets its own VallaNorClickListener, told apart by the second argument: 0
        // for begin, 1 for copy, 2 for toolbar navigation.
        findViewById<View>(R.id.btn_begin).setOnClickListener(
            VallaNorClickListener(
                this, 0
            )
        )
        findViewById<FleTextView>(R.id.btn_copy).setOnClickListener(
            VallaNorClickListener(
                this, 1
            )
        )

        // Items without a testUrl are skipped, so extraUrls holds only non-null URLs.
        DomainTrail.fetchDomainList(listener = {
            for (item in it) {
                val testUrl = item.testUrl
                if (testUrl != null) extraUrls.add(testUrl)
            }
        })

    }


    override fun onDestroy() {
        super.onDestroy()
        if (pagView.isPlaying) {
            pagView.stop()
        }
    }

    /**
     * Must run on the UI thread because it changes views, so both callers in detecting() post it
     * with runOnUiThread. It removes earlier rows and replaces netTrailList, so a repeated call
     * rebuilds the list instead of appending to it.
     */
    private fun setDetectionResult() {
        pagView.visibility = View.GONE
        tvBtn.visibility = View.VISIBLE
        pagView.stop()
        binding.itemLayout.removeAllViews()
        val basicInfo = NetInfoCollector.buildBasicInfo(this)
        val idStr = basicInfo.bid
        val osVersion = StringLookup.getString(R.string.app_70001_netDetector_system_version, this)
        val systemCode = basicInfo.systemCode
        val appVersionStr =
            StringLookup.getString(R.string.app_70001_netDetector_app_version, this)
        val appVersion = basicInfo.versionName
        val timeStr = StringLookup.getString(R.string.app_70001_netDetector_time, this)
        val currentTime = basicInfo.currentTime
        binding.tvBasicInfo.text =
            "ID : $idStr\n$osVersion : $systemCode\n$appVersionStr : $appVersion\n$timeStr : $currentTime"
        diagnosisResult.basicInfo = basicInfo
        diagnosisResult.locationInfo = NetInfoCollector.buildLocationInfo()
        diagnosisResult.netTrailList = arrayListOf()
        val domainList = TraceStore.traceMap
        // A null trace map leaves netTrailList empty, and the result is still uploaded.
        domainList?.entries?.forEach {
            val netTraceBean = NetTrailInfo()
            netTraceBean.time = it.value.time
            netTraceBean.reqUrl = it.value.url
            netTraceBean.host = it.value.host
            netTraceBean.reqIp = it.value.reqIp
            netTraceBean.httpVersion = it.value.httpVersion
            netTraceBean.tlsVersion = it.value.tlsVersion
            netTraceBean.netLibVersion = "okHttp3/4.12.0"
            // Timings are looked up by key and stay null for any key missing from the returned
            // map.
            val timingMap = NetReportHelper.computeTimingMetrics(it.value.netEventMap)
            netTraceBean.reqTime = timingMap["total_time"]
            netTraceBean.sslTime = timingMap["secure_connect_time"]
            netTraceBean.dnsTime = timingMap["dns_time"]
            netTraceBean.tcpTime = timingMap["connect_time"]
            netTraceBean.fptTime = timingMap["fpt_time"]
            netTraceBean.rptTime = timingMap["rpt_time"]
            netTraceBean.status = it.value.status
            it.value.errorMsg?.let { errorMsg -> netTraceBean.errorMsg = errorMsg }


            val mItemLayout = binding.itemLayout
            val itemView =
                layoutInflater.inflate(R.layout.item_network_diagnosis, mItemLayout, false)
            val tvHost = itemView.findViewById<AppCompatTextView>(R.id.tv_host)
            val tvContent = itemView.findViewById<AppCompatTextView>(R.id.tv_content)

            val ivIcon = itemView.findViewById<AppCompatImageView>(R.id.iv_icon)
            tvHost.text =
                netTraceBean.host?.replace("https://", "")?.replace("http://", "")
                    ?.replace("trip", "a1") ?: netTraceBean.host
            // A trace whose shown host is empty gets no row, but its NetTrailInfo is still added
            // to netTrailList below.
            if (!TextUtils.isEmpty(tvHost.text.toString())) {
                val reqUrl =
                    StringLookup.getString(R.string.app_70001_netDetector_host_status_code, this) +
                            " : ${netTraceBean.status ?: StringLookup.getString(R.string.app_70001_netDetector_none, this)}" +
                            "\n" + StringLookup.getString(
                        R.string.app_70001_netDetector_host_duration,
                        this
                    ) +
                            " : ${netTraceBean.reqTime}ms" + "\n" + StringLookup.getString(
                        R.string.app_70001_netDetector_host_ip_address,
                        this
                    ) + " : ${netTraceBean.reqIp ?: StringLookup.getString(R.string.app_70001_netDetector_none, this)}"
                tvContent.text = reqUrl
                // Only a 200 answered in under 3000 ms counts as passed
                if (netTraceBean.status == 200) {
                    val cost = netTraceBean.reqTime
                    // A null reqTime counts as 0 and passes. For example, a 200 that takes 2999 ms
                    // gets the pass icon, and one that takes 3000 ms gets the red one.
                    if ((cost ?: 0L) < 3000L) {
                        ivIcon.setImageResource(R.drawable.icon_pass_theme)
                    } else {
                        ivIcon.setImageResource(R.drawable.icon_clogged_red)
                    }
                } else {
                    ivIcon.setImageResource(R.drawable.icon_clogged_red)
                }
                mItemLayout.addView(itemView)
            }

            diagnosisResult.netTrailList?.add(netTraceBean)

        }
        diagnosisResult.behaviorType = "diagnosis"

        NetReportHelper.uploadDiagnosisResult(diagnosisResult)
        detectionEmptyLayout.visibility = View.GONE
    }


    /**
     * Validates a domain, stores its IPs and HTTP status in diagnosisResult.domainInfo, shows the
     * DNS and HTTP outcome through SetDomainInfoRunnable, then checks extraUrls.
     */
    fun detecting() {
        // Any failure in the block is caught, and setDetectionResult() then shows and reports
        // what was collected so far.
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                val checkResult = DomainTrail.validateDomain()
                val domainInfo = DomainInfo()
                // The domain info carries this fixed host name, whatever validateDomain checked.
                domainInfo.host = "host.example"

                val dnsResult = checkResult.dnsResolved
                val httpResult = checkResult.httpValid
                val ipAddress = checkResult.ipAddresses
                domainInfo.hostip = ipAddress
                domainInfo.connectstatus = httpResult
                diagnosisResult.domainInfo = domainInfo
                runOnUiThread(
                    SetDomainInfoRunnable(
                        this@VallaNorActivity, dnsResult, httpResult, 1
                    )
                )

                // The results are built only when checkAllDomain calls its listener. The view work
                // is posted to the UI thread because this block runs on IO.
                DomainTrail.checkAllDomain(domainList = extraUrls, listener = {
                    runOnUiThread { setDetectionResult() }
                })
            }.onFailure {
                // Cancellation, such as lifecycleScope ending with the activity, is not treated as
                // a failure, so no views are updated then.
                if (it !is kotlinx.coroutines.CancellationException) runOnUiThread { setDetectionResult() }
            }
        }
    }
}
