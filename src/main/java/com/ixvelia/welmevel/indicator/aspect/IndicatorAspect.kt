/*
 * Intercepts WebView, JavaScript-bridge, click and URI-handling calls through an AOP join-point
 * API and reports their timing through AppHelper's reporter or tracker. Page-load timing spans
 * three advice methods: aroundPageStarted stores a SpanInfo keyed by the WebView's hashCode in the
 * shared companion map, aroundReceivedError writes an error description onto that entry, and
 * aroundPageFinished computes the duration, sends a success or failure event and removes the
 * entry. aroundLoadUrl rewrites the URL before it is loaded, appending session and ref parameters.
 * Each around advice calls proceed, so the intercepted call still runs.
 */
package com.ixvelia.welmevel.indicator.aspect

import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.bridge2.AppHelper
import app.report.SessionIdHolder
import app.report.TraceEventTask
import aop.JoinPoint
import aop.MethodSignature
import aop.ProceedingJoinPoint
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.remoteconfig.RemoteConfigReader
import app.logging.AppLog
import org.json.JSONObject
import service.ServiceRegistry
import span.SpanInfo
import java.util.ServiceLoader

class IndicatorAspect {

    public fun handleUri() {
    }

    public fun javascriptInterfaceMethod() {
    }

    /**
     * Only targets whose simple class name contains "Api" are timed; all others just proceed. For
     * timed calls the value is the method name joined to the first JSONObject argument, e.g.
     * "share_{...}", or "share_null" when there is none. Exceptions from proceed are rethrown, so
     * a failed call sends no event.
     */
    public fun aroundJavascriptInterfaceCall(joinPoint: ProceedingJoinPoint):Any? {

        var result: Any?
        var methodName = (joinPoint.signature as MethodSignature).name
        var methodObj = joinPoint.getTarget()
        var className = if (methodObj != null) methodObj.javaClass.simpleName else null

        if (className != null && className!!.contains("Api")) {
            var jsObj = getJsObject(joinPoint.args)
            var value = "$methodName"+"_"+jsObj

            var startTime = System.currentTimeMillis()
            var endTime = 0L
            try {
            result = joinPoint.proceed()
            } catch (e:Exception) {
                throw e
            } finally {
                // Because the catch rethrows, the reporting below only runs after proceed returns
                // normally.
                endTime = System.currentTimeMillis()
            }

            var elapsedTime = endTime - startTime
            var reporter = AppHelper.getDefaultInstance()
            AppLog.log("sendWebJSEvent elapsed:$elapsedTime value:$value")
            val tracker = reporter.tracker
            if (tracker != null) {
                // A null channel is sent as an empty string.
                val channel = AppHelper.getDefaultInstance().channel ?: ""
                tracker.recordEvent("js",channel,"",value,elapsedTime)
            }
        } else {

            result = joinPoint.proceed()

        }


        return result
    }


    /**
     * Proceeds first, then, for (WebView, String) arguments, looks up the span that
     * aroundPageStarted opened for the same WebView hashCode; without one, nothing is reported.
     * Duration is now minus the stored start, e.g. start 1000 and now 1350 gives 350 ms.
     */
    public fun aroundPageFinished(joinPoint: ProceedingJoinPoint) {
        joinPoint.proceed()

        if (joinPoint.args.size == 0) return

        if (joinPoint.args.size > 1) {
            if (joinPoint.args[0] is WebView && joinPoint.args[1] is String) {
                var webView = joinPoint.args[0] as WebView
                var url = joinPoint.args[1] as String
                var id = webView.hashCode()

                var spanInfo = spanIdMap.get(id)
                if (spanInfo != null) {
                    val pageStartTime = spanInfo.startTime
                    if (pageStartTime != null) {

                        var startTime = pageStartTime.toLong()

                        spanInfo.duration = System.currentTimeMillis() - startTime

                        // The value is "isPreLoad=1" when the URL contains "preload=1" and
                        // "isPreLoad=0" otherwise. On failure the error description is appended
                        // with no separator.
                        var value = "isPreLoad="
                        if (url.contains("preload=1")) {
                            value+="1"
                        }  else {
                            value+="0"
                        }

                        val duration = spanInfo.duration ?: 0L

                        var reporter = AppHelper.getDefaultInstance()

                        if (TextUtils.isEmpty(spanInfo.error)) {
                            reporter.sendWebPageEvent(duration,url,value,"success")
                        }else {
                            reporter.sendWebPageEvent(duration,url,value+spanInfo.error,"failure")
                        }

                        // Removing the entry means a repeated finish for the same load sends
                        // nothing until a new start opens another span.
                        spanIdMap.remove(webView.hashCode())
                    }
                }
            } else {
                AppLog.log("aroundPageFinished:args not match")
            }
        }


    }


    /**
     * Each start replaces any span already stored for this WebView. Timing therefore restarts, and
     * an earlier error is cleared, since an empty error is reported as success.
     */
    public fun aroundPageStarted(joinPoint: ProceedingJoinPoint) {
        joinPoint.proceed()

        if (joinPoint.args.size == 0) return

        if (joinPoint.args.size > 1) {
            if (joinPoint.args[0] is WebView && joinPoint.args[1] is String) {
                var webView = joinPoint.args[0] as WebView
                var url = joinPoint.args[1] as String

                var spanInfo = SpanInfo()
                spanInfo.error = ""
                spanInfo.startTime = System.currentTimeMillis()

                spanIdMap.put(webView.hashCode(),spanInfo)

                AppLog.log("aroundPageStarted:url:"+url)
            }
        }
    }


    /**
     * Only the three-argument (WebView, WebResourceRequest, WebResourceError) form is handled. The
     * description is written onto the open span, so the later finish reports failure, and a later
     * error overwrites an earlier one. An error with no open span is only logged.
     */
    public fun aroundReceivedError(joinPoint: ProceedingJoinPoint) {
        joinPoint.proceed()

        if (joinPoint.args.size == 0 || joinPoint.args.size !=3) return

        if (joinPoint.args[0] is WebView && joinPoint.args[1] is WebResourceRequest && joinPoint.args[2] is WebResourceError) {
            var webView = joinPoint.args[0] as WebView
            var webResourceError = joinPoint.args[2] as WebResourceError

            var id = webView.hashCode()

            var spanInfo = spanIdMap.get(id)
            if (spanInfo !=null) {
                spanInfo.error = webResourceError.description.toString()
                spanIdMap.put(webView.hashCode(),spanInfo)
            }


            AppLog.log("aroundReceivedError:error:"+webResourceError.description)
        }
    }


    /**
     * Only the (String, Map) overload is rewritten; any other arity or argument types proceed with
     * the original arguments. The rewritten URL replaces the first argument in proceed.
     */
    public fun aroundLoadUrl(joinPoint: ProceedingJoinPoint) {
        if (joinPoint.args.size == 0 || joinPoint.args.size !=2) {
            joinPoint.proceed()
            return
        }

        if (joinPoint.args[0] is String && joinPoint.args[1] is Map<*,*>) {

            var url = joinPoint.args[0] as String
            var header = joinPoint.args[1] as Map<String,String>

            // Look up the config reader in the service cache, loading it via ServiceLoader on first use
            var configReader: RemoteConfigReader?
            try {
                // putIfAbsent lets a reader that another caller stored first win, so callers share
                // one instance. Any exception in this lookup leaves configReader null, which skips
                // the session step.
                val cache = ServiceRegistry.serviceCache
                var service: Any? = cache.get(RemoteConfigReader::class.java)
                if (service == null) {
                    val loader = ServiceLoader.load(RemoteConfigReader::class.java)
                    service = loader.firstOrNull()
                    val existing = cache.putIfAbsent(RemoteConfigReader::class.java, service)
                    if (existing != null) {
                        service = existing
                    }
                }
                configReader = service as? RemoteConfigReader
            }catch (e:Exception) {
                e.printStackTrace()
                configReader = null
            }

            var config:Any? = null
            if (configReader != null) {
                config = configReader.getConfig("matrixWebConfig")
            }

            // The "matrixWebConfig" value is used as a list of URL fragments; a null or empty list
            // leaves the URL unchanged.
            config = config as List<String>?
            if (config != null && !config.isEmpty()) {
                var newUrl = url
                for (configUrl in config) {
                    if (url.contains(configUrl) && !newUrl.contains("&sId") && !newUrl.contains("&tId"))  {
                        // add sessionId
                        if (newUrl.contains("?")) {
                            newUrl = newUrl+"&"
                        }  else {
                            newUrl = newUrl+"?"
                        }

                        var sessionId = newUrl+"sId="+ (AppHelper.getDefaultInstance().userId ?: "")+"&tId="

                        // The session id is created lazily once and then reused for every later
                        // load through SessionIdHolder.
                        if (SessionIdHolder.sessionId.isEmpty()) {
                            SessionIdHolder.sessionId = AppLog.createSessionId()
                        }
                        newUrl = sessionId+SessionIdHolder.sessionId
                    }
                }
                url = newUrl
            }

            // Append ref-id as it is / expiry time
            try {
                // ref and refExpiry are appended only when hasRefParam accepts the URL and a
                // current ref exists, joined with "&" or "?" depending on whether a query is
                // already present. If anything throws, url keeps its value from the session step.
                if (AppContextHolder.hasRefParam(url)) {
                    var webUrl = url
                    val refData = AppContextHolder.currentRef()
                    if (refData != null) {
                        val (refId, formattedTime) = refData
                        webUrl += if (webUrl.contains("?")) {
                            "&ref=$refId&refExpiry=$formattedTime"
                        } else {
                            "?ref=$refId&refExpiry=$formattedTime"
                        }
                    }
                    url = webUrl

                }
            } catch (e:Exception) {
                e.printStackTrace()
            }


            joinPoint.proceed(arrayOf(url,header))
        } else {
            AppLog.log("aroundLoadUrl:args not match")
            joinPoint.proceed()
        }
    }


    fun handleClick() {
    }

    fun handleClick2() {
    }

    /**
     * Proceeds first, then reports the first View argument's on-screen position as "(x,y)".
     * timeConsume covers only the time after proceed up to the location lookup, not the click
     * handler. A null joinPoint gives empty args, so nothing is sent.
     */
    fun afterAnonymousClassClick2(joinPoint: ProceedingJoinPoint?) {
        joinPoint?.proceed()

        val startTime = System.currentTimeMillis()
        val args = joinPoint?.args ?: arrayOf()
        var clickView = getClickView(args)

        val location = IntArray(2)
        clickView?.run {
            clickView.getLocationOnScreen(location) //获取屏幕上view的绝对位置
            val x = location[0]
            val y = location[1]
            val endTime = System.currentTimeMillis()
            val timeConsume = endTime - startTime
            val reporter = AppHelper.getDefaultInstance()
            // Inside run, javaClass belongs to the View receiver, so the name is the clicked
            // view's class.
            val viewName: String = javaClass.simpleName
            val value = "($x,$y)"
            reporter.sendActionEvent(timeConsume, viewName, value)
        }

    }

    /**
     * Reports the same as afterAnonymousClassClick2 but takes a plain JoinPoint, so it does not
     * call proceed itself.
     */
    fun afterAnonymousClassClick3(joinPoint: JoinPoint?) {

        val startTime = System.currentTimeMillis()
        val args = joinPoint?.args ?: arrayOf()
        var clickView = getClickView(args)

        val location = IntArray(2)
        clickView?.run {
            clickView.getLocationOnScreen(location) //获取屏幕上view的绝对位置
            val x = location[0]
            val y = location[1]
            val endTime = System.currentTimeMillis()
            val timeConsume = endTime - startTime
            val reporter = AppHelper.getDefaultInstance()
            val viewName: String = javaClass.simpleName
            val value = "($x,$y)"
            reporter.sendActionEvent(timeConsume, viewName, value)
        }

    }


    /**
     * Times the wrapped call and, for a non-empty String result, queues a TraceEventTask on the
     * tracker's executor. The cast throws if proceed returns null or a non-String.
     */
    fun aroundHandleUri(joinPoint: ProceedingJoinPoint):String {
        val startTime = System.currentTimeMillis()
        val result = joinPoint.proceed() as String
        if (result.length > 0) {

            val reporter = AppHelper.getDefaultInstance()
            val elapsedTime = System.currentTimeMillis() - startTime
            AppLog.log("sendSchemeEvent target:$result")
            val tracker = reporter.tracker
            if (tracker != null) {
                tracker.executor.execute(TraceEventTask(tracker, result, elapsedTime))
            }
        }

        return result
    }

    /**
     * Returns the first non-null View argument, or null when there is none.
     */
    private fun getClickView(args: Array<out Any?>): View? {
        if (args.isEmpty()) {
            return null
        }
        for (`object` in args) {
            if (`object` != null && `object` is View) {
                return `object`
            }
        }
        return null
    }

    /**
     * Returns the first JSONObject argument, or null; the result becomes part of the JS event
     * value.
     */
    private fun getJsObject(args: Array<Any>): JSONObject? {
        if (args.isEmpty()) {
            return null
        }
        for (`object` in args) {
            if (`object` is JSONObject) {
                return `object`
            }

        }
        return null
    }

    companion object {
        private const val TAG = "IndicatorAspect"
        /**
         * Holds one open page span per WebView hashCode, shared by all instances. An entry lives
         * from page start until page finish.
         */
        private var spanIdMap: LinkedHashMap<Int, SpanInfo> = LinkedHashMap()
    }

}
