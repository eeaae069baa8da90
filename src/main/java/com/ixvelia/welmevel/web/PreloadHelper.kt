/*
 * Coordinates reuse of preloaded WebViews held by the WebViewPreLoader singleton. On teardown,
 * handlePreloadReset and handlePreloadDestroy reset the URL's entry, re-register its client and
 * bridge, and remove it from mUsedPreload. The destroy path also clears the URL's success flag and
 * reloads the URL in the cached WebView, recording a start time. isPreLoad decides whether a URL
 * may use a preloaded view. The start-time pair stores timestamps in the preload_storage store
 * under a per-URL id.
 */
package com.ixvelia.welmevel.web

import android.content.Context
import android.util.Log
import android.webkit.WebView

import com.ixvelia.welmevel.web.kit.UUIDUtil
import com.ixvelia.welmevel.web.preload.WebViewPreLoader
import com.ixvelia.storage.StorageManager
import com.ixvelia.web.WebViewWrapper

/**
 * 预加载相关的功能类
 */
object PreloadHelper {
    /**
     * 处理预加载重置
     */
    fun handlePreloadReset(
        context: Context,
        preloadResetKey: Long,
        mIntentUrl: String,
        webViewWrapper: WebViewWrapper?,
    ) {
        // These lines only log; the wrapper is not used otherwise, so a null wrapper just logs
        // null.
        WebLog.d("PPPPW", "onDestroy webViewWrapper:" + webViewWrapper?.toString())
        WebLog.d("PPPPW", "onDestroy mIntentUrl:" + mIntentUrl)
        WebLog.d("PPPPW", "onDestroy getOriginalUrl:" + webViewWrapper?.originalUrl)
        WebLog.d("PPPPW", "onDestroy getUrl:" + webViewWrapper?.url)
        // Steps run in the same order as in handlePreloadDestroy: reset, then register the client,
        // then the bridge. The URL is then removed from mUsedPreload so that isPreLoad no longer
        // rejects it as already used.
        WebViewPreLoader.getInstance()
            .resetValue(preloadResetKey, mIntentUrl)
        WebViewPreLoader.getInstance()
            .registerClient(preloadResetKey, mIntentUrl)
        WebViewPreLoader.getInstance()
            .registerBridge(context, preloadResetKey, mIntentUrl)
        WebViewPreLoader.getInstance().mUsedPreload.remove(mIntentUrl)
    }

    /**
     * 处理预加载销毁
     */
    fun handlePreloadDestroy(
        context: Context,
        preloadResetKey: Long,
        mIntentUrl: String,
    ) {
        WebLog.d("PreLoadTag", "handlePreloadDestroy")
        //重置相关逻辑
        WebViewPreLoader.getInstance().resetValue(
            preloadResetKey,
            mIntentUrl
        )
        //注册客户端
        WebViewPreLoader.getInstance().registerClient(
            preloadResetKey,
            mIntentUrl
        )
        //注册桥
        WebViewPreLoader.getInstance().registerBridge(
            context,
            preloadResetKey,
            mIntentUrl
        )
        WebViewPreLoader.getInstance().mUsedPreload.remove(mIntentUrl)
        // If the model is null or lacks the URL, nothing is written. Otherwise the flag is set to
        // false and the map is stored back, which makes bridgeMarkPreloadSuccess false in
        // isPreLoad until the flag is set true again.
        val preloadUrlModel = WebViewPreLoader.getInstance()
            .getPreloadUrlModel()
        if (preloadUrlModel == null || !preloadUrlModel.containsKey(mIntentUrl)) {
            WebLog.d(
                "PreLoadTag",
                "webViewPreloadSuccess preloadUrlModel == null || preloadUrlModel.containsKey(preloadUrl)"
            )
        } else {
            preloadUrlModel[mIntentUrl] = false
            WebViewPreLoader.getInstance()
                .setPreloadUrlModel(preloadUrlModel)
            WebLog.d("PreLoadTag", "webViewPreloadSuccess set false")
        }

        //获取WebView
        val webViewKit = WebViewPreLoader.getInstance()
            .getWebViewKit(mIntentUrl)
        // When no WebViewKit is cached for the URL, only an error is logged; no reload happens and
        // no start time is recorded.
        if (webViewKit != null) {
            // History and view are cleared before reloading so the reused view does not keep the
            // previous session's back stack or content.
            webViewKit.clearHistory()
            webViewKit.clearView()
            webViewKit.clearDisappearingChildren()

            // The start time is stored just before loadUrl, so it marks when the fresh preload
            // began.
            handlePreloadStartDataReport(mIntentUrl)

            webViewKit.loadUrl(mIntentUrl)
            WebLog.d("PreLoadTag", "loadUrl:$mIntentUrl")
        } else {
            Log.e(
                "PreLoadTag",
                "handlePreloadDestroy webViewKit==null"
            )
        }
    }

    /**
     * 处理预加载数据上报，进行本地存储
     */
    fun handlePreloadStartDataReport(url: String) {
        // The key is built from an id derived from the URL, so getPreloadStartTime can read the
        // value back when given the same id.
        val uuid =
            UUIDUtil.getId(url)
        val currentTime = System.currentTimeMillis()
        // The !! throws NullPointerException if UUIDUtil returns null for this URL.
        setPreloadStartTime(uuid!!, currentTime)

        WebLog.d(
            "PreLoad_Time_Report",
            "$url webactivity ondestory putLong preload_start_time_$uuid:$currentTime"
        )
    }

    /**
     * 是否预加载
     * @param preloadUrl 预加载的URL
     */
    fun isPreLoad(preloadUrl: String?, isPreloadString: String?): Boolean {
        // A URL already in mUsedPreload is refused before any other check, so one preloaded view
        // is not handed out twice until a reset or destroy removes it.
        if (WebViewPreLoader.getInstance().mUsedPreload.contains(preloadUrl)) {
            WebLog.e("PreLoadTag", "WebViewPreLoader.getInstance().mUsedPreload.contains(preloadUrl) return===>")
            return false
        }
        // Only the exact string "1" counts as a preload request; null, "0" and "true" all give
        // false.
        val isPreloadBoolean =
            isPreloadString != null && isPreloadString == "1"
        //bridge 标记预加载成功
        val bridgeMarkPreloadSuccess = (WebViewPreLoader.getInstance()
            .getPreloadUrlModel()[preloadUrl] as Boolean?) == true
        // The URL the preloader actually started must equal preloadUrl exactly, so the same path
        // written with and without a trailing slash fails urlIsSame.
        val startedUrl =
            WebViewPreLoader.getInstance().getStartedUrl(preloadUrl)
        val startUrlNotEmptyFlag = startedUrl != null && startedUrl.isNotEmpty()
        val hashWebViewKit = WebViewPreLoader.getInstance().getWebViewKit(preloadUrl) != null

        val urlIsSame = (startedUrl != null) && (startedUrl == preloadUrl)
        // isLoadError is asked about startedUrl rather than preloadUrl; the two are the same only
        // when urlIsSame holds.
        val notError: Boolean = !WebViewPreLoader.getInstance().isLoadError(startedUrl)

        WebLog.d("PreLoadTag", " ")
        if (!urlIsSame) {
            WebLog.d(
                "PreLoadTag",
                "preloadUrl:$preloadUrl"
            )
            WebLog.d("PreLoadTag", "startedUrl:$startedUrl")
        }
        WebLog.d("PreLoadTag",
            """
                isPreloadBoolean=$isPreloadBoolean
                bridgeMarkPreloadSuccess=$bridgeMarkPreloadSuccess
                startUrlNotEmptyFlag=$startUrlNotEmptyFlag
                urlIsSame=$urlIsSame
                hashWebViewKit=$hashWebViewKit
                notError=$notError
                """.trimIndent()
        )

        WebLog.d("PreLoadTag", " ")

        // All six conditions must hold. For example, isPreloadString "1" with every other check
        // passing but a recorded load error still returns false.
        return (isPreloadBoolean
                && bridgeMarkPreloadSuccess
                && startUrlNotEmptyFlag
                && urlIsSame
                && hashWebViewKit
                && notError)
    }

    /**
     * Returns the stored start time, or the currentTime passed in when no record exists. For
     * example, with no key and currentTime 5000 it returns 5000, so elapsed time reads as zero.
     */
    fun getPreloadStartTime(urlUUId: String, currentTime: Long): Long {
        return StorageManager.getStorage("preload_storage")
            .getLongWithDefault("preload_start_time_$urlUUId", currentTime)
    }

    fun setPreloadStartTime(urlUUId: String, currentTime: Long) {
        // Overwrites any earlier value for the same id, so each new preload start replaces the
        // previous measurement.
        val storage = StorageManager.getStorage("preload_storage")
        storage.putLong("preload_start_time_$urlUUId", currentTime)
    }
}
