/*
 * Shows a simplified entrance (icon, name and an optional corner label) with no per-position icon
 * sizing. bind hides the view for a null entity. Otherwise it loads the icon via ImageLoader,
 * fills the texts, styles the label, and attaches the click handler from HomeBlockClickDispatcher
 * last. Label colors are parsed without a fallback, so malformed strings throw.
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
import com.ixvelia.welmevel.home.databinding.LayoutHomeEntranceSimpleBinding
import com.ixvelia.welmevel.home.entity.HomeEntranceEntity

class SimpleEntranceView @JvmOverloads constructor(
    context: Context,
    ) : LinearLayout(context) {

    private val binding = LayoutHomeEntranceSimpleBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Entity from the latest bind call, null while hidden; later steps read it back through this
     * property.
     */
    var entrance: HomeEntranceEntity.EntranceEntity? = null
    var onClickListener: ((HomeEntranceEntity.EntranceEntity?) -> Any?)? = null

    init{
        visibility = View.GONE
        ViewUtils2.applyPressScale(binding.containerLayout, 0.03f)
    }

    fun bind(entranceEntity: HomeEntranceEntity.EntranceEntity?) {
        this.entrance = entranceEntity
        if (this.entrance==null){
            visibility = GONE
        } else{
            visibility = View.VISIBLE
            binding.iconView.apply {
                ImageLoader.load(this, this@SimpleEntranceView.entrance!!.iconUrl,
                    HomeBlockCallbackDispatcher.simpleEntranceViewImageLoadCallback)
            }
            binding.entranceView.apply{
                text = this@SimpleEntranceView.entrance!!.name
            }
            binding.labelView.apply {
                text = this@SimpleEntranceView.entrance!!.cornerMarkText
            }
            // Null or empty corner text hides the label with INVISIBLE, which keeps its space in
            // the layout.
            if (this.entrance!!.cornerMarkText.isNullOrEmpty()) {
                binding.labelView.visibility = View.INVISIBLE
            } else{
                binding.labelView.visibility = View.VISIBLE
                binding.labelView.background = (AppCompatResources.getDrawable(
                    context, R.drawable.home_entrance_label_bg
                )?.mutate() as GradientDrawable).apply {
                    // A null background color uses #00000000, which has zero alpha, so the label
                    // has no visible fill.
                    setColor(Color.parseColor(this@SimpleEntranceView.entrance!!.cornerMarkBackgroundColor?:"#00000000"))
                }
                binding.labelView.setTextColor(Color.parseColor(this.entrance!!.cornerMarkFontColor?:"#FFFFFF"))
            }
            // The click listener is attached only when an entity is shown; a view hidden by a
            // later null bind keeps any listener set earlier.
            binding.containerLayout.setOnClickListener(HomeBlockClickDispatcher.simpleEntranceViewEvent(this))
        }
    }
}
