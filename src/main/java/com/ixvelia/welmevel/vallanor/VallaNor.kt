package com.ixvelia.welmevel.vallanor

import com.ixvelia.welmevel.vallanor.domain.getSpeedResults

object VallaNor {
    /**
     * A domain is blocked when its last speed test (kept in "domain_speed" storage) did not answer
     * 200; a domain never tested is not blocked.
     */
    @JvmStatic
    fun isBlocked(url: String): Boolean {
        val result = getSpeedResults().lastOrNull { it.domain?.trimEnd('/') == url.trimEnd('/') } ?: return false
        return result.status != 200
    }
}
