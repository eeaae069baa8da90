/*
 * Gives web pages a debug bridge method that reports two i18n debug switches from the
 * welmevel_debug store. debugInfo checks its argument, reads the switches on AppWebHandler, and
 * answers through the CompletionHandler with a success map whose data field is itself a JSON
 * string. Each call is reported, whether or not its argument is valid.
 */
package com.ixvelia.welmevel.web.jsapi

import android.os.Process
import android.webkit.JavascriptInterface
import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import com.ixvelia.welmevel.web.kit.AppWebGsonKit
import com.ixvelia.welmevel.web.kit.AppWebHandler
import com.ixvelia.storage.PreferenceStore
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import app.report.StorageUtils

/**
 * WebView 调试用的 api
 */
open class DebugApi(private val url: String) : BaseJavaApi() {
    companion object {
        private const val methodNameSpace = "debug"
    }

    /**
     * 获取调试开关状态
     * debug_i18n_hotfix_switch：对应存储中的 multi_switch
     * debug_i18n_key_switch：对应存储中的 multi_key_switch
     * @param variableNamePs 须为 JSONObject，否则返回参数错误
     */
    @JavascriptInterface
    fun debugInfo(
        variableNamePs: Any?,
        handler: CompletionHandler
    ) {
        // Any argument that is not a JSONObject, null included, gets the parameter-error response
        // right away.
        if (variableNamePs is JSONObject) {
            AppWebHandler.post(Runnable {
                val resSuccess = getSuccessMap()
                val resDataMap = HashMap<String, Boolean>().apply {
                    if (!StorageUtils.initialized) {
                        throw IllegalStateException("StorageUtils must be initialized by calling initialize(context) in your Application's onCreate()")
                    }
                    // 64 位进程使用 MMKV，否则使用 PreferenceStore
                    val is64Bit = Process.is64Bit()
                    var preferenceStore: PreferenceStore? = null
                    // A 64-bit process reads MMKV with auto key expiry set to 0, and any other
                    // reads PreferenceStore. So mmkv is non-null exactly when is64Bit is true,
                    // which is why the !! calls below hold.
                    val mmkv: MMKV? = if (is64Bit) {
                        MMKV.mmkvWithID("welmevel_debug").apply { enableAutoKeyExpire(0) }
                    } else {
                        preferenceStore = PreferenceStore(StorageUtils.appContext, "welmevel_debug")
                        null
                    }
                    val isHotfixSwitch = if (!is64Bit) {
                        preferenceStore?.getBoolean("multi_switch", false) ?: false
                    } else {
                        mmkv!!.decodeBool("multi_switch", false)
                    }
                    val isMultiKeySwitch = if (!is64Bit) {
                        preferenceStore?.getBoolean("multi_key_switch", false) ?: false
                    } else {
                        mmkv!!.decodeBool("multi_key_switch", false)
                    }
                    put("debug_i18n_hotfix_switch", isHotfixSwitch)
                    put("debug_i18n_key_switch", isMultiKeySwitch)
                }
                // data is stored as a serialized string, so the reply nests JSON inside JSON, for
                // example "{\"debug_i18n_hotfix_switch\":false,\"debug_i18n_key_switch\":true}".
                resSuccess["data"] = AppWebGsonKit.getGson().toJson(resDataMap)
                val remarkText = AppWebGsonKit.getGson().toJson(resSuccess)
                handler.complete(remarkText)
            })
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(variableNamePs))
        }
        // This runs right after posting the read, so the report can come before the answer, and it
        // is also sent for rejected arguments.
        Reporter.report(url, methodNameSpace, "debugInfo")
    }

}
