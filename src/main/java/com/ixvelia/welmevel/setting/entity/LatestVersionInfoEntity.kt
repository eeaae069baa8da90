/*
 * Carries latest-version details in nullable fields that default to null, so kotlinx.serialization
 * decoding tolerates missing keys; Java serialization also supports it.
 */
package com.ixvelia.welmevel.setting.entity

import kotlinx.serialization.Serializable

@Serializable
class LatestVersionInfoEntity:java.io.Serializable {

    var latestVersionFlag: Boolean? = null
    var latestVersion: String? = null
    var downloadUrl: String? = null
    var tipsText: String? = null
    var gradientColor: String? = null
    var color: String? = null
    var borderColor: String? = null
}
