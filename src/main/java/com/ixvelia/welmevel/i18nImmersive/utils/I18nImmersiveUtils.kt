package com.ixvelia.welmevel.i18nImmersive.utils

import android.content.Context
import app.bridge2.AppHelper
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.callback.RequestCallback
import com.ixvelia.network.request.setKType
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.i18nImmersive.I18nImmersive
import com.ixvelia.welmevel.i18nImmersive.entity.TextTranResBody
import kotlin.reflect.typeOf

/**
 * Helpers of the in-page translation.
 */
object I18nImmersiveUtils {

    /** The language the app's texts are in: the chosen app language, else "en-HK". */
    fun sourceLanguage(): String = LocaleProvider.getLocale() ?: "en-HK"

    /** The page name used in the translation reports: the screen's class name. */
    fun getPage(context: Context): String = context.javaClass.simpleName

    /**
     * Translates texts from the app language into the current translation language; callback gets
     * (on the main thread) that language and each source text with its translation. Nothing is
     * requested for an empty list or when no translation language is set.
     */
    fun textTran(texts: List<String>, callback: (String?, Map<String, String>) -> Unit) {
        val target = I18nImmersive.translateLocale
        if (texts.isEmpty() || target.isEmpty()) return
        val request = AppHelper.post("https://translate.example/sea_itranplat_api/tran/textTran") {
            json(mapOf("sourceLanguage" to sourceLanguage(), "targetLanguage" to target, "sourceList" to texts))
        }
        NetworkConfig.requestInterceptorList.forEach { it.intercept(request) }
        val okHttpRequest = request.buildRequest()
        okHttpRequest.setKType(typeOf<TextTranResBody>())
        request.okHttpClient.newCall(okHttpRequest).enqueue(object : RequestCallback<TextTranResBody>() {
            override fun onSuccess(data: TextTranResBody?) {
                val map = HashMap<String, String>()
                data?.body?.dataList?.forEach { item ->
                    val source = item.source
                    val translated = item.target
                    if (source != null && translated != null) map[source] = translated
                }
                callback(target, map)
            }
        })
    }
}
