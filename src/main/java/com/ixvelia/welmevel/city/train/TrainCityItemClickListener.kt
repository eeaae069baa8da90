/*
 * Turns a tapped row from one of three lists into a TrainCallbackInfo and passes it to the
 * activity's selectCity with a source label. It also sets bottom padding when the keyboard or
 * navigation bar changes. A type of 1 reads the history adapter, 2 the hot city adapter, and any
 * other value the search adapter. The history entry is passed as is, while the other two are
 * mapped field by field.
 */
package com.ixvelia.welmevel.city.train

import app.adapter.OnItemClickListener
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.city.entity.TrainCallbackInfo
import com.ixvelia.welmevel.city.entity.TrainHotCityEntity
import com.ixvelia.welmevel.city.entity.TrainSearchEntity

/**
 * 点击事件
 * @see TrainCitySelectionActivity.selectCity
 */
class TrainCityItemClickListener(
    val activity: TrainCitySelectionActivity,
    val type: Int
) : OnApplyWindowInsetsListener, OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (type) {
            1 -> {
                // History items are already TrainCallbackInfo, so they go straight through, and
                // only this branch passes true as the last flag; a null item is ignored.
                val info = activity.historyAdapter.getItem(position) as TrainCallbackInfo?
                info?.run {
                    activity.selectCity("Recent", this, true)
                }
            }

            2 -> {
                val cityEntity = activity.hotCityAdapter.getItem(position) as TrainHotCityEntity.TrainHotCity?
                cityEntity?.run {
                    val info = TrainCallbackInfo()
                    // For a hot city, nameX fills both cityName and showName, code and nameCn fill
                    // the train fields, and cityCode is left null.
                    info.chooseType = "city"
                    info.cityId = cityId
                    info.cityCode = null
                    info.cityName = nameX
                    info.showName = nameX
                    info.trainCityCode = code
                    info.trainCityName = nameCn
                    activity.selectCity("Popular", info, false)
                }
            }

            else -> {
                val cityEntity =
                    activity.searchAdapter.getItem(position) as TrainSearchEntity.TrainSearchCity?
                cityEntity?.run {
                    val info = TrainCallbackInfo()
                    // Search results are mapped the same way from id, xName, code and name.
                    info.chooseType = "search"
                    info.cityId = id
                    info.cityCode = null
                    info.cityName = xName
                    info.showName = xName
                    info.trainCityCode = code
                    info.trainCityName = name
                    activity.selectCity("Search", info, false)
                }
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val inputInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // With the keyboard up, only the search list gets the keyboard height as bottom padding,
        // so its last rows can scroll above it; the root keeps whatever padding it last had.
        if (inputInsets.bottom > 0) {
            activity.binding.rvSearchResult.setPadding(
                activity.binding.rvSearchResult.paddingLeft,
                activity.binding.rvSearchResult.paddingTop,
                activity.binding.rvSearchResult.paddingRight,
                inputInsets.bottom
            )
        } else {
            // With no keyboard, the root takes the navigation bar height and the search list
            // padding returns to zero.
            val typeInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            activity.binding.root.setPadding(
                activity.binding.root.paddingLeft,
                activity.binding.root.paddingTop,
                activity.binding.root.paddingRight,
                typeInsets.bottom
            )
            activity.binding.rvSearchResult.setPadding(
                activity.binding.rvSearchResult.paddingLeft,
                activity.binding.rvSearchResult.paddingTop,
                activity.binding.rvSearchResult.paddingRight,
                0
            )
        }
        // Returning CONSUMED stops the insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }

}
