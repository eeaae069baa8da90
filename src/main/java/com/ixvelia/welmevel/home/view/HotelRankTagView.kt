/*
 * Shows a ranking tag text and starts hidden. setDataEntity hides the tag for null and otherwise
 * shows the given text, so an empty string leaves the tag visible but blank.
 */
package com.ixvelia.welmevel.home.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ixvelia.welmevel.home.databinding.LayoutHomeHotelRankTagBinding

class HotelRankTagView @JvmOverloads constructor(
    context: Context,
    ) : LinearLayout(context) {

    private val binding = LayoutHomeHotelRankTagBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init{
        visibility = View.GONE
    }

    fun setDataEntity(rankingPositionName: String?) {
        if (rankingPositionName==null){
            visibility = GONE
        } else{
            visibility = View.VISIBLE
            binding.tagNameView.apply {
                text = rankingPositionName
            }
        }
    }
}
