/*
 * Stores a received price range filter on the activity and rebuilds its entries from the filter's
 * price list; a null filter is ignored.
 */
package com.ixvelia.welmevel.hotelentrance

import android.text.TextUtils
import com.ixvelia.welmevel.hotelentrance.entity.PriceRangeFilterEntity
import com.ixvelia.welmevel.hotelentrance.entity.generatePriceRangeData

internal class PriceRangeHandler(
    private val activity: HotelEntranceActivity
) : (PriceRangeFilterEntity.PriceRangeFilter?) -> Unit {
    override fun invoke(filter: PriceRangeFilterEntity.PriceRangeFilter?) {
        if (filter != null) {
            activity.priceRangeFilter = filter
            activity.priceRangeFilter?.priceFilterList?.let { activity.entries = generatePriceRangeData(it) }
            // The filter text is refreshed only when a non-zero left or right price or a non-empty
            // filter list is already set.
            if ((activity.leftPrice != null && activity.leftPrice != 0) || (activity.rightPrice != null && activity.rightPrice != 0) || !TextUtils.isEmpty(activity.filterList)) {
                activity.updatePriceFilterText()
            }
        }
    }
}
