package com.ixvelia.welmevel.dns

// 首次结果优先级：健康分数不低于60的首次DNS结果排在前面
internal fun firstResultPriority(item: IndexedIP): Comparable<*> =
    !item.healthScore.isFirstDNSResult || item.healthScore.healthScore < 60
