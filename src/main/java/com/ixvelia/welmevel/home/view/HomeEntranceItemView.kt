package com.ixvelia.welmevel.home.view

import android.content.Context
import android.widget.LinearLayout
import com.ixvelia.welmevel.home.entity.HomeEntranceInfoEntity

/**
 * The common entrance tile (layout_home_entrance_common_item): the click dispatcher (type 2) and
 * the dialog's navigation read the entrance item it shows and its context.
 */
class HomeEntranceItemView(context: Context) : LinearLayout(context) {
    internal var entranceItem: HomeEntranceInfoEntity.EntranceItemEntity? = null
}
