/*
 * Shows one business entrance tile with an icon, a name and an optional corner label, and stays
 * hidden until an entity is assigned. Assigning dataEntity drives everything: null hides the tile,
 * while a value fills the bound layout and makes a tap on the container route to that entity's
 * jumpUrl. The label appears only when its text is non-empty, using colors from the entity or
 * fallback literals.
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
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.databinding.LayoutHomeEntranceCommonMoreItemBinding
import com.ixvelia.welmevel.home.entity.HomeEntranceInfoEntity
import app.billing.ImageLoader
import app.events2.ViewUtils2
import router.Router as RouteNavigator

class HomeBusinessEntranceMoreView(context: Context) : LinearLayout(context) {
    /**
     * Inflated with attachToRoot set to true, so the layout's views become children of this
     * LinearLayout.
     */
    private val binding = LayoutHomeEntranceCommonMoreItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Starts hidden, and only the dataEntity setter makes it visible.
        visibility = View.GONE
        ViewUtils2.applyPressEffect(binding.containerLayout, 0.03f)
    }

    var dataEntity: HomeEntranceInfoEntity.EntranceItemEntity? = null
        @SuppressLint("ResourceType") set(value) {
            field = value
            if (value == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // Reassigning the layout params requests a new layout for the icon
                binding.iconView.layoutParams.let { params ->
                    binding.iconView.layoutParams = params
                }

                ImageLoader.load(binding.iconView, value.iconUrl) {
                    placeholderRes = R.drawable.home_entrance_item_default
                    errorRes = R.drawable.home_entrance_item_default
                    this
                }
                binding.entranceView.text = value.businessName
                binding.labelView.text = value.cornerMarkText

                // Each non-null assignment replaces this listener. After a null assignment the old
                // listener stays, but the tile is gone.
                binding.containerLayout.setOnClickListener { view ->
                    RouteNavigator.build(value.jumpUrl)
                        .navigate(view.context)
                }

                if (value.cornerMarkText.isNullOrEmpty()) {
                    // INVISIBLE keeps the label's space in the layout, which GONE would not.
                    binding.labelView.visibility = View.INVISIBLE
                } else {
                    binding.labelView.visibility = View.VISIBLE
                    val drawable = AppCompatResources.getDrawable(
                        context,
                        R.drawable.home_entrance_label_bg
                    ) as GradientDrawable
                    // A null color falls back to the literal, but a malformed string makes
                    // Color.parseColor throw IllegalArgumentException.
                    drawable.setColor(Color.parseColor(value.cornerMarkBackgroundColor ?: "#FF0077"))
                    binding.labelView.background = drawable
                    binding.labelView.setTextColor(Color.parseColor(value.cornerMarkFontColor ?: "#FFFFFF"))
                }
            }
        }
}
