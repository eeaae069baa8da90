/*
 * Shows one entrance item (icon, business name and an optional corner label) inside a pressable
 * container that starts hidden. setDataEntity is the only entry point. Null hides the whole view.
 * Otherwise it loads the icon through ImageLoader, fills the texts, wires the click handler that
 * HomeBlockClickDispatcher builds from this view, and styles the label. Both label colors here
 * fall back to defaults instead of throwing on unparseable input.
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
import com.ixvelia.welmevel.home.databinding.LayoutHomeEntranceCommonMoreItemBinding
import com.ixvelia.welmevel.home.entity.HomeEntranceInfoEntity

class CommonMoreEntranceItemView @JvmOverloads constructor(
    context: Context,
    ) : LinearLayout(context) {

    private val binding = LayoutHomeEntranceCommonMoreItemBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Last item passed to setDataEntity, null while the view is hidden; internal, so code in the
     * same module can read it.
     */
    internal var entranceItem: HomeEntranceInfoEntity.EntranceItemEntity? = null

    init{
        visibility = View.GONE
        // Press feedback goes on the inner container, the same view that receives the click
        // listener below.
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

                // Reassigning the unchanged params object through the setter requests a new layout
                // pass.
                this.layoutParams = layoutParams

                ImageLoader.load(this, this@CommonMoreEntranceItemView.entranceItem!!.iconUrl,
                    HomeBlockCallbackDispatcher.commonMoreEntranceItemViewImageLoadCallback)
            }

            binding.entranceView.apply{
                text = this@CommonMoreEntranceItemView.entranceItem!!.businessName
            }
            binding.labelView.apply {
                text = this@CommonMoreEntranceItemView.entranceItem!!.cornerMarkText
            }
            binding.containerLayout.setOnClickListener(HomeBlockClickDispatcher.commonMoreEntranceItemViewEvent(this))
            // Null and empty corner text both count as no label; INVISIBLE rather than GONE keeps
            // the label's space in the layout.
            if (this.entranceItem!!.cornerMarkText.isNullOrEmpty()) {
                binding.labelView.visibility = View.INVISIBLE
            } else{
                binding.labelView.visibility = View.VISIBLE
                // mutate gives this view its own drawable state, so setColor does not recolor
                // other views that use the same resource; the cast requires the resource to be a
                // GradientDrawable.
                binding.labelView.background = (AppCompatResources.getDrawable(
                    context, R.drawable.home_entrance_label_bg
                )?.mutate() as GradientDrawable).apply {
                    // Color.parseColor throws IllegalArgumentException for anything other than
                    // #RRGGBB or #AARRGGBB. The fallback color applies to null or an unparseable value.
                    setColor(runCatching { Color.parseColor(this@CommonMoreEntranceItemView.entranceItem!!.cornerMarkBackgroundColor?:"#FF0077") }.getOrDefault(Color.parseColor("#FF0077")))
                }
                // A null font color uses white; a value that fails to parse, such as "#12", also
                // ends as white.
                binding.labelView.setTextColor(runCatching { Color.parseColor(this.entranceItem!!.cornerMarkFontColor?:"#FFFFFF") }.getOrDefault(Color.WHITE))
            }
        }
    }
}
