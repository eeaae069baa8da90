/*
 * Negates the score, so an ascending sort puts the healthiest first.
 */
package com.ixvelia.welmevel.dns

internal fun healthScoreDescKey(item: IndexedIP): Comparable<*> =
    -item.healthScore.healthScore // 降序
