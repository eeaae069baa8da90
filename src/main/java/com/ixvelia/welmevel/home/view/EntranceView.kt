/*
 * Shows a top-level entrance (icon, name and an optional corner label) whose icon size depends on
 * its position. bind always makes the view visible and dereferences the entity with !!, so callers
 * must pass a non-null entity. Both label colors are parsed with no fallback for malformed
 * strings, so those fields must hold values that Color.parseColor accepts.
 */
package com.ixvelia.welmevel.home.view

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
import com.ixvelia.welmevel.home.databinding.LayoutHomeEntranceBinding
import com.ixvelia.welmevel.home.entity.HomeEntranceEntity

class EntranceView @JvmOverloads constructor(
    context: Context,
    ) : LinearLayout(context) {

    private val binding = LayoutHomeEntranceBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Set first in bind, since every later step reads the entity back through this property.
     */
    var entrance: HomeEntranceEntity.EntranceEntity? = null
    var onClickListener: ((HomeEntranceEntity.EntranceEntity?) -> Any?)? = null

    init{
        visibility = View.GONE
        ViewUtils2.applyPressScale(binding.containerLayout, 0.03f)
    }

    fun bind(entranceEntity: HomeEntranceEntity.EntranceEntity?, position: Int) {
        this.entrance = entranceEntity
        visibility = View.VISIBLE
        binding.iconView.apply {
            val layoutParams = this.layoutParams
            // Icon size in dp, converted to px with the view's density
            if (position == 5) {
                layoutParams.width = (this@EntranceView.context.resources.displayMetrics.density * 44f + 0.5f).toInt()
                layoutParams.height = (44f * this@EntranceView.context.resources.displayMetrics.density + 0.5f).toInt()
            } else{
                layoutParams.width = (this@EntranceView.context.resources.displayMetrics.density * 52f + 0.5f).toInt()
                layoutParams.height = (52f * this@EntranceView.context.resources.displayMetrics.density + 0.5f).toInt()
            }
            // Writing the params back applies the changed width and height.
            this.layoutParams = layoutParams

            ImageLoader.load(this, this@EntranceView.entrance!!.iconUrl,
                HomeBlockCallbackDispatcher.entranceViewImageLoadCallback)
        }
        binding.entranceView.apply{
            text = this@EntranceView.entrance!!.name
        }
        binding.labelView.apply {
            text = this@EntranceView.entrance!!.cornerMarkText
        }
        binding.containerLayout.setOnClickListener(HomeBlockClickDispatcher.entranceViewEvent(this))
        // INVISIBLE keeps the label's space in the layout when there is no corner text.
        if (this.entrance!!.cornerMarkText.isNullOrEmpty()) {
            binding.labelView.visibility = View.INVISIBLE
        } else{
            binding.labelView.visibility = View.VISIBLE
            binding.labelView.background = (AppCompatResources.getDrawable(
                context, R.drawable.home_entrance_label_bg
            )?.mutate() as GradientDrawable).apply {
                // A null background color falls back to #00000000, whose zero alpha makes the
                // label background transparent.
                setColor(Color.parseColor(this@EntranceView.entrance!!.cornerMarkBackgroundColor?:"#00000000"))
            }
            binding.labelView.setTextColor(Color.parseColor(this.entrance!!.cornerMarkFontColor?:"#FFFFFF"))
        }
    }
}
