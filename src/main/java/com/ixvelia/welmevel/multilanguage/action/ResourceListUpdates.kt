package com.ixvelia.welmevel.multilanguage.action

import com.ixvelia.welmevel.multilanguage.entity.ResourceListResBody
import com.ixvelia.welmevel.multilanguage.utils.MultiLanguageHelper

/**
 * Applies a [resourceList] response: iterates over the Android-platform
 * language items and calls [MultiLanguageUtils.updateLanguage] for each valid entry.
 */
internal fun applyResourceList(resourceList: ResourceListResBody?) {
    // A null response or null list applies nothing.
    resourceList?.androidList?.forEach { item ->
        val language = item.language
        val urlDetail = item.urlDetail ?: return@forEach
        val version = urlDetail.version
        val url = urlDetail.url
        // Items lacking a language, version or url are skipped; the remaining items still apply.
        if (language.isNullOrEmpty() || version.isNullOrEmpty() || url.isNullOrEmpty()) return@forEach
        MultiLanguageHelper.updateLanguage(language, version, url, item.regular)
    }
}
