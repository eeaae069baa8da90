package com.ixvelia.welmevel.i18nImmersive.utils

import android.content.Context
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createScope
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.i18nImmersive.I18nImmersive
import com.ixvelia.welmevel.i18nImmersive.entity.TextTranReqBody
import com.ixvelia.welmevel.i18nImmersive.entity.TextTranResBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

object I18nImmersiveUtils {
    /**
     * The page name reported with translation events: the screen's class name.
     */
    fun getPage(context: Context): String = context.javaClass.simpleName

    /**
     * The language the app's texts are written in: the app language.
     */
    fun sourceLanguage(): String = LocaleProvider.getLanguage() ?: "en-HK"

    /**
     * Translates texts into the current translation language (translate.example tran/textTran,
     * the same service as tranTargetList) and hands back that language and source -> translation.
     * Nothing is asked for no texts; a failed request answers nothing.
     */
    fun textTran(texts: List<String>, callback: (String?, Map<String, String>) -> Unit) {
        val target = I18nImmersive.translateLocale
        if (texts.isEmpty() || target.isEmpty()) return
        val body = TextTranReqBody().apply {
            sourceLanguage = sourceLanguage()
            targetLanguage = target
            sourceList = texts
            timestamp = System.currentTimeMillis()
        }
        createScope(Dispatchers.IO) {
            val result = runCatching {
                Post<TextTranResBody>("https://translate.example/sea_itranplat_api/tran/textTran") {
                    json(
                        JSONObject()
                            .put("sourceLanguage", body.sourceLanguage)
                            .put("targetLanguage", body.targetLanguage)
                            .put("sourceList", JSONArray(body.sourceList))
                            .put("timestamp", body.timestamp)
                    )
                }.await()
            }.getOrNull() ?: return@createScope
            val map = LinkedHashMap<String, String>()
            result.body?.dataList?.forEach { item ->
                val source = item.source
                val translated = item.target
                if (source != null && translated != null) map[source] = translated
            }
            withContext(Dispatchers.Main) { callback(target, map) }
        }
    }
}
