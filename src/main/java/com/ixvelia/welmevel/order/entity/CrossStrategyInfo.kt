/*
 * Serializable read-only cross strategy record: id, title, link, icons and background color.
 */
package com.ixvelia.welmevel.order.entity

import kotlinx.serialization.Serializable

@Serializable
class CrossStrategyInfo {
    /**
     * Only deserialization fills these; absent keys leave null.
     */
    var strategyId: Int? = null
        private set
    var strategyTitle: String? = null
        private set
    var linkUrl: String? = null
        private set
    var icon: String? = null
        private set
    var goLinkIcon: String? = null
        private set
    var backgroundColor: String? = null
        private set
}
