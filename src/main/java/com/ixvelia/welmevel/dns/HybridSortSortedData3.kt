/*
 * Sort key that keeps DNS order among IPs within 30 points of every score; the others get
 * Int.MAX_VALUE and sort last.
 */
package com.ixvelia.welmevel.dns

import kotlin.math.abs

internal fun clusterOrderKey(indexedData: List<IndexedIP>, item: IndexedIP): Comparable<*> =
    if (indexedData.all { abs(it.healthScore.healthScore - item.healthScore.healthScore) <= 30 }) {
        // 聚集型：保持DNS原始顺序
        item.originalIndex
    } else {
        // 非聚集型：按健康分数降序
        Int.MAX_VALUE
    }
