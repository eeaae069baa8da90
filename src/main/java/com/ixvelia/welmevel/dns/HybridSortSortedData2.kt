/*
 * Gives a 0/1 sort key for an IP's health-score closeness to the list.
 */
package com.ixvelia.welmevel.dns

import kotlin.math.abs

// 与所有IP的健康分数相差都不超过30时返回1，否则返回0
internal fun healthClusterKey(indexedData: List<IndexedIP>, item: IndexedIP): Comparable<*> {
    // An empty list gives 0, so the key is 1.
    val maxDiff = indexedData.maxOfOrNull {
        abs(it.healthScore.healthScore - item.healthScore.healthScore)
    } ?: 0
    return if (maxDiff <= 30) 1 else 0
}
