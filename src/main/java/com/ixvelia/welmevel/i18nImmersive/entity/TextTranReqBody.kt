/*
 * Mutable kotlinx-serializable holder for two language fields, a string list, a sign and a
 * timestamp.
 */
package com.ixvelia.welmevel.i18nImmersive.entity

import kotlinx.serialization.Serializable

@Serializable
class TextTranReqBody {
    var sourceLanguage: String? = null
    var targetLanguage: String? = null
    /**
     * Unlike the other fields, this is non-null and defaults to an empty list.
     */
    var sourceList: List<String> = emptyList()
    var sign: String? = null
    var timestamp: Long? = null
}
