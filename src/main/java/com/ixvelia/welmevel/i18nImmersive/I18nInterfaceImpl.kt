/*
 * Exposes the immersive translation state to other modules through ServiceLoader, registered by
 * the AutoService annotation, and forwards translation requests to the utility, passing an empty
 * string when the source language is null.
 */
package com.ixvelia.welmevel.i18nImmersive

import com.google.auto.service.AutoService
import com.ixvelia.welmevel.i18nImmersive.utils.I18nImmersiveUtils
import immersive.ImmersiveProvider

@AutoService(ImmersiveProvider::class)
class I18nInterfaceImpl : ImmersiveProvider {


    override fun currentImmersiveLanguage(): String {
        return I18nImmersive.translateLocale
    }

    override fun isImmersiveEnabled(): Boolean {
        return I18nImmersive.isEnable()
    }

    override fun translate(list: List<String>, callback: (String, Map<String, String>) -> Unit) {
        I18nImmersiveUtils.textTran(list) { from, map ->
            callback.invoke(from ?: "", map)
        }
    }

}
