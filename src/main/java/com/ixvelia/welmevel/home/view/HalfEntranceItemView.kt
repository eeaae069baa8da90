/*
 * Shows one entrance item (icon, business name and an optional corner label) on a container whose
 * background is tinted per item. setDataEntity hides the view for null. Otherwise it loads the
 * icon through ImageLoader, tints the container with the item's icon background color, fills the
 * texts, wires the click handler that HomeBlockClickDispatcher builds from this view, and styles
 * the label. Color strings are parsed without a fallback, so a malformed value throws out of
 * setDataEntity.
 */
package com.ixvelia.welmevel.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import app.billing.ImageLoader
import app.events2.ViewUtils2
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.databinding.LayoutHomeEntranceHalfItemBinding
import com.ixvelia.welmevel.home.entity.HomeEntranceInfoEntity

class HalfEntranceItemView @JvmOverloads constructor(
    context: Context,
    ) : LinearLayout(context) {

    private val binding = LayoutHomeEntranceHalfItemBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Last item passed to setDataEntity, null while hidden; internal, so readable within the
     * module.
     */
    internal var entranceItem: HomeEntranceInfoEntity.EntranceItemEntity? = null

    init{
        visibility = View.GONE
        ViewUtils2.applyPressScale(binding.containerLayout, 0.03f)
    }

    @SuppressLint("ResourceType")
    fun setDataEntity(entranceItem: HomeEntranceInfoEntity.EntranceItemEntity?) {
        this.entranceItem = entranceItem
        if (this.entranceItem==null){
            visibility = GONE
        } else{
            visibility = View.VISIBLE
            binding.iconView.apply {
                val layoutParams = this.layoutParams

                // Reassigning the unchanged params requests a new layout pass.
                this.layoutParams = layoutParams

                ImageLoader.load(this, this@HalfEntranceItemView.entranceItem!!.iconUrl,
                    HomeBlockCallbackDispatcher.halfEntranceItemViewImageLoadCallback)
            }
            // The drawable is mutated so tinting this container does not change other views
            // sharing the resource; a null iconBackgroundColor uses #F1FCF5.
            binding.containerLayout.background = (AppCompatResources.getDrawable(
                context, R.drawable.home_entrance_item_bg
            )?.mutate() as GradientDrawable).apply {
                setColor(Color.parseColor(this@HalfEntranceItemView.entranceItem!!.iconBackgroundColor?:"#F1FCF5"))
            }
            binding.entranceView.apply{
                text = this@HalfEntranceItemView.entranceItem!!.businessName
            }
            binding.labelView.apply {
                text = this@HalfEntranceItemView.entranceItem!!.cornerMarkText
            }
            binding.containerLayout.setOnClickListener(HomeBlockClickDispatcher.halfEntranceItemViewEvent(this))
            // Null and empty corner text both hide the label; INVISIBLE keeps its space in the
            // layout.
            if (this.entranceItem!!.cornerMarkText.isNullOrEmpty()) {
                binding.labelView.visibility = View.INVISIBLE
            } else{
                binding.labelView.visibility = View.VISIBLE
                binding.labelView.background = (AppCompatResources.getDrawable(
                    context, R.drawable.home_entrance_label_bg
                )?.mutate() as GradientDrawable).apply {
                    // A null background color falls back to #FF0077, and a null font color falls
                    // back to white on the next line.
                    setColor(Color.parseColor(this@HalfEntranceItemView.entranceItem!!.cornerMarkBackgroundColor?:"#FF0077"))
                }
                binding.labelView.setTextColor(Color.parseColor(this.entranceItem!!.cornerMarkFontColor?:"#FFFFFF"))
            }
        }
    }
}
