/*
 * Holds one speed-test winner, a domain and its response time, stamped with its creation time.
 */
package com.ixvelia.welmevel.vallanor.domain

/**
 * 数据类：测速最优域名
 */
data class OptimalDomain(val domain: String, val responseTime: Long) {
    /**
     * Set at construction and not a constructor parameter, so copy() runs the initializer again
     * and gets a fresh time.
     */
    val timestamp = System.currentTimeMillis()

    // The timestamp takes part in equality, hashing and the string form
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptimalDomain) return false
        if (domain != other.domain) return false
        if (responseTime != other.responseTime) return false
        return timestamp == other.timestamp
    }

    override fun hashCode(): Int {
        var result = domain.hashCode()
        result = result * 31 + responseTime.hashCode()
        // Mixes the same three fields that equals compares, so equal objects hash alike.
        return result * 31 + timestamp.hashCode()
    }

    override fun toString(): String =
        "OptimalDomain(domain=$domain, responseTime=$responseTime, timestamp=$timestamp)"
}
