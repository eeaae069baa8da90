package com.ixvelia.welmevel.city.train

import android.view.View
import com.ixvelia.welmevel.city.R

/**
 * The search box background follows the search input's focus: the selected frame while typing,
 * the plain one otherwise.
 */
class TrainFocusChangeListener(private val activity: TrainCitySelectionActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        activity.binding.viewSearchBg.setBackgroundResource(
            if (hasFocus) R.drawable.city_search_box_bg_select else R.drawable.city_search_box_bg_normal
        )
    }
}
