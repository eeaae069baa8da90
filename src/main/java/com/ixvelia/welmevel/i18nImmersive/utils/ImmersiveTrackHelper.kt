/*
 * Reports translation floating-window analytics through DataReporter.nativeSend. Each event
 * carries a numeric id, an action, a type and a JSON string of parameters, all under the default
 * prefix APP-Translate.
 */
package com.ixvelia.welmevel.i18nImmersive.utils

import com.ixvelia.datareporter.DataReporter
import org.json.JSONObject

object ImmersiveTrackHelper {
    /**
     * All public methods use the default prefix; nativeSend takes its arguments in a different
     * order, with the prefix before the action.
     */
    private fun trackEvent(eventId: Int, ac: String, t: String, cv: String, pre: String = "APP-Translate") {
        DataReporter.nativeSend(eventId, pre, ac, t, cv)
    }

    /**
     * 点击翻译浮窗 12703
     */
    fun trackTranslateFloatClick(page: String?) {
        val pairs = JSONObject()
        // JSONObject.put with a null value removes the key, so a null page sends the empty object
        // "{}".
        pairs.put("page", page)
        trackEvent(12703, "click", "translatefloat", pairs.toString())
    }

    /**
     * 翻译浮窗曝光 12702
     */
    fun trackTranslateFloatShow(page: String?) {
        val pairs = JSONObject()
        pairs.put("page", page)
        trackEvent(12702, "show", "translatefloat", pairs.toString())
    }

    /**
     * 浮窗点击语言
     * @param page 页面
     * @param clickLanguage 切换的语言
     * @param clickContent 点击内容
     * @param action 动作
     */
    fun trackTranslateLanguageClick(
        page: String?,
        clickLanguage: String?,
        action: String?,
        clickContent: String?
    ) {
        // Null arguments are dropped from the payload in the same way, so only the non-null fields
        // are reported.
        val pairs = JSONObject().apply {
            put("page", page)
            put("clicklanguage", clickLanguage)
            put("clickcontent", clickContent)
            put("action", action)
        }
        trackEvent(12704, "click", "translatelanguage", pairs.toString())
    }
}
