/*
 * Runs the same network diagnosis on request and hands the result back as JSON instead of acting
 * on it. actCall clears the trace map, takes comma-separated URLs from the "check" parameter and
 * gathers basic and location info. It then waits for NetUtils.startDetection and
 * DomainTrail.fetchDomainList before calling getDetectionResult. That method converts the
 * trace-map snapshot into NetTrailInfo entries once DomainTrail.sendRequest completes, then passes
 * JsonUtils.toJson3 of diagnosisResult to the callback. Unlike DomainSpeedAction, it has no rate
 * limit, no domain validation, no upload and no domain switch.
 */
package com.ixvelia.welmevel.vallanor.action

import app.events2.ViewUtils2
import com.ixvelia.welmevel.vallanor.DomainTrail
import com.ixvelia.welmevel.vallanor.NetInfoCollector
import com.ixvelia.welmevel.vallanor.NetUtils
import com.ixvelia.welmevel.vallanor.entity.NetDiagnosisResult
import com.ixvelia.welmevel.vallanor.entity.NetTrailInfo
import helpers.NetReportHelper
import com.ixvelia.utils.JsonUtils
import content.holder.ContextHolder
import urlroute.CallAction2
import callback.ActionCall
import bridge.ActionData

/**
 * 网络环境检测 URLRoute Action
 *
 * 执行完整的网络诊断流程，包括基础信息采集、域名验证、网络链路追踪，
 * 并在完成后通过回调返回诊断结果。
 */
class VallaNorAction : CallAction2 {

    /**
     * 网络诊断结果对象
     */
    private lateinit var diagnosisResult: NetDiagnosisResult

    /**
     * 发送网络链路追踪请求
     *
     * @param testDomainList 测试域名列表
     * @param callback 完成回调
     */
    private fun getDetectionResult(testDomainList: ArrayList<String>, callback : ActionCall<Any?>?){
        // 执行域名测速
        DomainTrail.sendRequest(testDomainList) {
            // 处理追踪记录
            ViewUtils2.traceMap?.let { dataMap ->
                // 创建副本以避免并发修改
                val snapshot = synchronized(dataMap) { HashMap(dataMap) }
                // Each entry is copied without time or errorMsg, so those fields keep their
                // NetTrailInfo defaults in the JSON returned here.
                snapshot.forEach { (_, value) ->
                    val netTrailInfo = NetTrailInfo()
                    netTrailInfo.reqUrl = value.url
                    netTrailInfo.host = value.host
                    netTrailInfo.reqIp = value.reqIp
                    netTrailInfo.httpVersion = value.httpVersion
                    netTrailInfo.tlsVersion = value.tlsVersion
                    netTrailInfo.netLibVersion = "okHttp3/4.12.0"
                    // 提取性能指标
                    val map = NetReportHelper.computeTimingMetrics(value.netEventMap)
                    // Uses the same key lookups and as Long? casts as the automatic path; a
                    // missing key leaves the metric null.
                    netTrailInfo.reqTime = map["total_time"] as Long?
                    netTrailInfo.sslTime = map["secure_connect_time"] as Long?
                    netTrailInfo.dnsTime = map["dns_time"] as Long?
                    netTrailInfo.tcpTime = map["connect_time"] as Long?
                    netTrailInfo.fptTime = map["fpt_time"] as Long?
                    netTrailInfo.rptTime = map["rpt_time"] as Long?
                    // 记录请求状态
                    netTrailInfo.status = value.status
                    // Entries are appended in the snapshot HashMap's iteration order, which need
                    // not match the order of the requests.
                    diagnosisResult.netTrailList?.add(netTrailInfo)
                }
            }

            // 返回诊断结果
            callback?.onResult(JsonUtils.toJson3(diagnosisResult))
        }
    }

    /**
     * Action 调用处理
     *
     * 执行完整的网络诊断流程，在完成后通过回调返回结果。
     *
     * @param contextHolder 上下文持有者
     * @param actionData Action 数据对象
     * @param callback 完成回调
     */
    override fun actCall(
        contextHolder: ContextHolder?,
        actionData: ActionData?,
        callback: ActionCall<Any?>?,
    ) {
        // If the holder or its context is null, nothing runs and the callback is never called, so
        // the caller gets no result at all.
        contextHolder?.context?.let { ctx ->
            // 清空旧的追踪记录
            ViewUtils2.traceMap?.clear()

            // 获取检测域名参数
            val checkString = actionData?.params?.bundle()?.getString("check")

            // 准备测试域名列表
            val testDomainList = arrayListOf<String>()
            // The raw string is split on commas without trimming or filtering: "a.com,b.com" gives
            // two entries, while an empty string gives one empty entry. These entries come before
            // the fetched URLs, and duplicates are kept.
            checkString?.let { String ->
                testDomainList.addAll(String.split(","))
            }

            // Replaced on every call; the callbacks below read this field when they run, not a
            // copy taken here.
            diagnosisResult = NetDiagnosisResult()
            
            // 采集基础信息
            diagnosisResult.basicInfo = NetInfoCollector.buildBasicInfo(ctx)
            diagnosisResult.locationInfo = NetInfoCollector.buildLocationInfo()
            
            // 获取用户网络信息; the domain trail starts once it is known, so the result carries it
            NetUtils.startDetection { result ->
                diagnosisResult.userNetInfo = NetInfoCollector.buildUserNetInfo(ctx, result)


                // Set only once the user network info is known; getDetectionResult adds to it
                // through a safe call.
                diagnosisResult.netTrailList = arrayListOf()

                // 获取测试域名列表
                DomainTrail.fetchDomainList {
                    // 添加基础测试域名
                    it.forEach { entity ->
                        entity.testUrl?.let { url ->
                            testDomainList.add(url)
                        }
                    }
                    // Called directly in the fetch callback, without the IO coroutine and
                    // try/catch used by DomainSpeedAction, so domainInfo stays unset in this
                    // result.
                    getDetectionResult(testDomainList, callback)
                }
            }
        }
    }
}
