/*
 * A LinearLayout that inflates its binding into itself and shows one entrance entry, staying
 * hidden until setDataEntity gets a non-null entity. That call loads the icon with a shared
 * placeholder, sets the name and a corner label colored from strings, and attaches an
 * EntranceClickListener built from this view and 10.
 */
package com.ixvelia.welmevel.home.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import com.ixvelia.welmevel.design.R as DesignR
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.databinding.LayoutHomeEntranceSimpleBinding
import com.ixvelia.welmevel.home.entity.HomeEntranceEntity
import com.ixvelia.imageloader.load
import effects.ViewEffects
import listener.EntranceClickListener

class HomeSimpleEntranceView(context: Context) : LinearLayout(context) {
    val binding: LayoutHomeEntranceSimpleBinding
    /**
     * Holds the last value passed to setDataEntity, null included.
     */
    var entranceEntity: HomeEntranceEntity.EntranceEntity? = null

    init {
        binding = LayoutHomeEntranceSimpleBinding.inflate(LayoutInflater.from(context), this, true)
        visibility = GONE
        ViewEffects.press(binding.containerLayout, 0.03f)
    }

    fun setDataEntity(entity: HomeEntranceEntity.EntranceEntity?) {
        entranceEntity = entity
        if (null == entity) {
            // A null entity hides the whole view and skips the label and click setup.
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
            binding.iconView.load(entity.iconUrl) {
                useCrossFade = true
                placeholder = DesignR.drawable.design_square_default_small_img
                viewError = DesignR.drawable.design_square_default_small_img
            }
        }

        binding.entranceView.text = entity.name
        binding.labelView.text = entity.cornerMarkText

        val cString = entity.cornerMarkText
        if (cString.isNullOrEmpty()) {
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            binding.labelView.visibility = INVISIBLE
        } else {
            binding.labelView.visibility = VISIBLE
            val bg =
                AppCompatResources.getDrawable(context, R.drawable.home_entrance_label_bg) as GradientDrawable
            // A null color falls back to transparent here and to white for the text; a malformed
            // string makes Color.parseColor throw IllegalArgumentException.
            bg.setColor(Color.parseColor(entity.cornerMarkBackgroundColor ?: "#00000000"))
            binding.labelView.background = bg
            binding.labelView.setTextColor(Color.parseColor(entity.cornerMarkFontColor ?: "#FFFFFF"))
        }
        // A new listener replaces the old one on each non-null call.
        binding.containerLayout.setOnClickListener(
            EntranceClickListener(
                this,
                10
            )
        )
    }
}
