package com.welmevel.activities.util

import com.welmevel.activities.entity.SecKillBodyEntity

object ListUtils {

    /**
     * The flash-sale goods as pager pages: each page holds two goods in order, the last one the
     * remaining single good when the count is odd.
     */
    fun splitPages(goods: List<SecKillBodyEntity.SecKillEntity>): ArrayList<List<SecKillBodyEntity.SecKillEntity>> =
        ArrayList(goods.chunked(2))
}
