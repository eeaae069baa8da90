/*
 * Holds update-prompt data for kotlinx.serialization; every field has a default, so input missing
 * any key still decodes, with content becoming an empty list.
 */
package com.ixvelia.welmevel.widget.entity

import kotlinx.serialization.Serializable

@Serializable
class ForceUpdateEntity(
    var latestVersion: String? = null,
    var downloadUrl: String? = null,
    var imgUrl: String? = null,
    var title: String? = null,
    var button: String? = null,
    var content: List<String> = emptyList(),
    var configId: String? = null
)
