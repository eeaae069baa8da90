/*
 * Runs an automatic network diagnosis at most once per minute and then applies a domain choice.
 * actEvent checks the shared timestamp under a class lock, resets the trace map and gathers basic
 * and location info. It then waits for NetUtils.startDetection to add the user network info and
 * collects test URLs through DomainTrail.fetchDomainList. On the IO dispatcher it validates the
 * domain before calling getDetectionResult. That method turns each trace-map entry into a
 * NetTrailInfo after DomainTrail.sendRequest finishes, uploads the filled diagnosisResult and only
 * then calls performDomainSelectionAndSwitch. Every step writes into the one diagnosisResult
 * field, which each run replaces.
 */
package com.ixvelia.welmevel.vallanor.action

import android.content.Context
import app.bridge2.AppHelper
import app.billing.ImageLoader
import helpers.NetReportHelper
import app.events2.ViewUtils2
import com.facebook.appevents.cloudbridge.c_2
import com.ixvelia.welmevel.vallanor.DomainTrail
import com.ixvelia.welmevel.vallanor.NetInfoCollector
import com.ixvelia.welmevel.vallanor.NetUtils
import com.ixvelia.welmevel.vallanor.domain.DomainDetectionManager
import com.ixvelia.welmevel.vallanor.domain.FallbackDomains
import com.ixvelia.welmevel.vallanor.domain.OptimalDomainCache
import com.ixvelia.welmevel.vallanor.domain.OptimalDomainWrapper
import com.ixvelia.welmevel.vallanor.entity.DomainInfo
import com.ixvelia.welmevel.vallanor.entity.NetDiagnosisResult
import com.ixvelia.welmevel.vallanor.entity.NetTrailInfo
import com.ixvelia.logger.LogcatLevel
import com.ixvelia.logger.LogcatLogger
import com.qualerel.urlroute.core.action.ContextAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import bridge.ActionData

/**
 * 域名测速 Action
 *
 * 执行完整的网络诊断流程，包括基础信息采集、域名验证、网络链路追踪，
 * 并自动进行域名选择和切换。包含速率限制机制，防止频繁触发测速。
 */
class DomainSpeedAction : ContextAction() {

    /**
     * Held in the companion, so the timestamp is shared by every DomainSpeedAction instance. It
     * starts at 0, so the first call in a process passes the limit check.
     */
    companion object {
        /**
         * 速率限制间隔（毫秒）
         */
        private const val RATE_LIMIT_INTERVAL_MS = 60000L // 60秒

        /**
         * 上次测速时间
         */
        private var lastSpeedTestTime = 0L
    }

    /**
     * 网络诊断结果对象
     */
    private lateinit var diagnosisResult: NetDiagnosisResult

    /**
     * 发送网络链路追踪请求
     *
     * @param testDomainList 测试域名列表
     */
    private fun getDetectionResult(testDomainList: ArrayList<String>){
        // 执行域名测速
        DomainTrail.sendRequest(testDomainList) {
            // 处理追踪记录
            ViewUtils2.traceMap?.let { dataMap ->
                // 创建副本以避免并发修改
                val snapshot = synchronized(dataMap) { HashMap(dataMap) }
                // Iterates the copy rather than the live map, so writers that lock the same map
                // can keep adding entries while this loop builds the report. Keys are ignored and
                // each value becomes one NetTrailInfo.
                snapshot.forEach { (_, value) ->
                    val netTrailInfo = NetTrailInfo()
                    netTrailInfo.time = value.time
                    netTrailInfo.reqUrl = value.url
                    netTrailInfo.host = value.host
                    netTrailInfo.reqIp = value.reqIp
                    netTrailInfo.httpVersion = value.httpVersion
                    netTrailInfo.tlsVersion = value.tlsVersion
                    netTrailInfo.netLibVersion = "okHttp3/4.12.0"
                    // 提取性能指标
                    val map = NetReportHelper.computeTimingMetrics(value.netEventMap)
                    // Each metric is read by key and cast with as Long?: a missing key gives null,
                    // but a value of another type throws ClassCastException out of this callback.
                    netTrailInfo.reqTime = map["total_time"] as Long?
                    netTrailInfo.sslTime = map["secure_connect_time"] as Long?
                    netTrailInfo.dnsTime = map["dns_time"] as Long?
                    netTrailInfo.tcpTime = map["connect_time"] as Long?
                    netTrailInfo.fptTime = map["fpt_time"] as Long?
                    netTrailInfo.rptTime = map["rpt_time"] as Long?
                    // 记录请求状态
                    netTrailInfo.status = value.status
                    // 记录错误信息（如果有）
                    value.errorMsg?.let {
                        // Assigned only when errorMsg is non-null, so entries without an error
                        // keep the NetTrailInfo default.
                        netTrailInfo.errorMsg = it
                    }
                    // netTrailList was set to a fresh list in actEvent before the test URLs were
                    // fetched; the safe call skips the add if it is null.
                    diagnosisResult.netTrailList?.add(netTrailInfo)
                }
            }

            // Marks the report as coming from this automatic path; VallaNorAction never sets it.
            // The upload comes before the domain switch, so the report is sent even when selection
            // is switched off or fails.
            diagnosisResult.behaviorType = "auto"

            // 上报诊断结果
            NetReportHelper.uploadDiagnosisResult(diagnosisResult)

            // 执行域名选择和切换逻辑
            performDomainSelectionAndSwitch()
        }
    }

    /**
     * 执行域名选择和切换逻辑
     *
     * 从域名管理器获取域名测速结果，如果总开关开启，选择最优域名，
     * 并显示新域名。
     *
     * 此方法不会抛出异常，保证后续执行流程不受影响。
     */
    private fun performDomainSelectionAndSwitch() {
        // The whole selection runs inside try so that a failure in the cache, the selection call
        // or the message display is only logged and never escapes into the sendRequest callback.
        try {
            // 【总开关检查】如果域名优化功能未开启，跳过域名选择和切换
            val isEnabled = DomainDetectionManager.enabled
            if (!isEnabled) {
                AppHelper.logDebug("DomainSpeedAction", "域名优化已关闭，跳过域名选择和切换")
                return
            }

            // With the feature on but no cached results, the method returns without logging and
            // without saving, so the previously stored optimal domain stays as it was.
            val domainResults = OptimalDomainCache.getDomainResults()
            if (domainResults.isNullOrEmpty()) {
                return
            }

            // 选择最优域名
            val baseUrl = DomainDetectionManager.baseUrl
            // The result is matched by type below: an OptimalDomainWrapper is saved and shown, a
            // FallbackDomains is only logged, and any other type falls through the when with no
            // effect.
            val result = c_2.K(baseUrl, domainResults)

            when (result) {
                is OptimalDomainWrapper -> {

                    val optimalDomain = result.optimalDomain
                    // 保存最优域名
                    OptimalDomainCache.saveOptimalDomain(optimalDomain)

                    // 显示最优域名
                    ImageLoader.showMessage(
                        optimalDomain.domain,
                        "最优域名选择：耗时 ${optimalDomain.responseTime}ms"
                    )
                    // 记录日志
                    AppHelper.logDebug("DomainSpeedAction", "已切换到最优域名：${optimalDomain.domain}（耗时：${optimalDomain.responseTime}ms）")
                }
                is FallbackDomains -> {
                    // 记录降级域名列表
                    AppHelper.logDebug("DomainSpeedAction", "所有域名测速失败，降级列表：${result.domains}")
                }
            }

        } catch (e: Exception) {
            // 捕获所有异常，确保不影响后续流程
            AppHelper.logDebug("DomainSpeedAction", "域名选择失败：${e.message}")
        }
    }

    /**
     * Action 事件处理
     *
     * 执行完整的网络诊断流程。使用同步锁实现速率限制，防止频繁触发。
     *
     * @param context Android 应用上下文
     * @param actionData Action 数据对象
     */
    override fun actEvent(context: Context?, actionData: ActionData?) {
        // A null context ends the call with no work and no timestamp update. The return inside
        // synchronized leaves actEvent itself, because let and synchronized are inline, and the
        // lock is released on the way out.
        context?.let { ctx ->
            synchronized(DomainSpeedAction::class.java) {
                // 速率限制检查（60 秒内只能触发一次）
                val currentTime = System.currentTimeMillis()
                // Example: a last run stamped at 1,000,000 ms and a current time of 1,030,000 ms
                // give 30,000, which is under the 60,000 limit, so the call is skipped; at
                // 1,060,000 it runs. The stamp is set before any diagnosis work, so a run that
                // later fails still blocks the next minute.
                val timeSinceLastTest = currentTime - lastSpeedTestTime
                
                if (timeSinceLastTest < RATE_LIMIT_INTERVAL_MS) {
                    AppHelper.logDebug("DomainSpeedAction", "Speed test skipped: rate limit (${timeSinceLastTest}ms)")
                    return
                }
                
                // 更新上次测速时间
                lastSpeedTestTime = currentTime
            }

            AppHelper.logDebug("DomainSpeedAction", "开始测速")
            // 清空旧的追踪记录
            ViewUtils2.traceMap?.clear()

            // 准备测试域名列表
            val testDomainList = arrayListOf<String>()
            // A fresh result object is created for each run, and every later callback writes into
            // whatever this field holds when that callback fires.
            diagnosisResult = NetDiagnosisResult()
            
            // 采集基础信息
            diagnosisResult.basicInfo = NetInfoCollector.buildBasicInfo(ctx)
            diagnosisResult.locationInfo = NetInfoCollector.buildLocationInfo()
            
            // 获取用户网络信息; the domain test starts once it is known, so the report carries it
            NetUtils.startDetection { result ->
                diagnosisResult.userNetInfo = NetInfoCollector.buildUserNetInfo(ctx, result)

                // Created only after the user network info arrives, just before the URL fetch
                // whose callbacks append the trail entries.
                diagnosisResult.netTrailList = arrayListOf()

                // 获取测试域名列表
                DomainTrail.fetchDomainList {
                    // 添加基础测试域名
                    it.forEach { entity ->
                        entity.testUrl?.let { url ->
                            testDomainList.add(url)
                        }
                    }

                    // 使用协程执行异步诊断流程
                    CoroutineScope(Dispatchers.IO).launch {
                        // Runs on an IO thread because validateDomain is called directly here. Any
                        // Throwable from validation or from starting the trail request is caught
                        // and logged, so it does not escape the coroutine.
                        try {

                            // 域名连通性验证
                            val domainValidate = DomainTrail.validateDomain()
                            // The host is fixed, while the IP list and the HTTP check result come
                            // from validateDomain.
                            val domainInfo = DomainInfo()
                            domainInfo.host = "app.welmevel.com"
                            domainInfo.hostip = domainValidate.ipAddresses
                            domainInfo.connectstatus = domainValidate.httpValid
                            diagnosisResult.domainInfo = domainInfo

                            // 执行完整网络链路测试并自动进行域名选择和切换
                            getDetectionResult(testDomainList)
                        } catch (e: Throwable) {
                            // 捕获所有异常，确保不影响后续流程
                            LogcatLogger.ensureConfigured()
                            // ensureConfigured is called first so the logger is set up before the
                            // full stack trace is printed.
                            LogcatLogger.print(LogcatLevel.DEBUG, null, "Network diagnosis failed: " + e.stackTraceToString())
                        }
                    }
                }
            }
        }
    }
}
