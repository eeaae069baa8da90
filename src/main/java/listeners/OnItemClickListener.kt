package listeners

import com.welmevel.activities.entity.SecKillBodyEntity

/**
 * Tap on one flash-sale item of a page of the flash-sale pager (ViewBindingPagerAdapter).
 */
interface OnItemClickListener {
    fun onItemClick(item: SecKillBodyEntity.SecKillEntity)
}
