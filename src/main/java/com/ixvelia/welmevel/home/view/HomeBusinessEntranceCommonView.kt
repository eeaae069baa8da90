/*
 * Shows one home entrance item. setDataEntity hides the view for a null item; otherwise it loads
 * the icon, sets the name and corner-label text, styles the label, and wires a tap that opens a
 * confirm dialog leading to Router. The view starts GONE. The tap reads the entranceItem field
 * when it happens, not the argument that was bound.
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
import com.ixvelia.welmevel.home.databinding.LayoutHomeEntranceCommonItemBinding
import com.ixvelia.welmevel.home.entity.HomeEntranceInfoEntity
import app.billing.ImageLoader
import com.ixvelia.welmevel.widget.dialog.UniversalDialog as ActionDialog
import app.events2.ViewUtils2
import resource.ResourceUtils
import router.Router

class HomeBusinessEntranceCommonView(context: Context) : LinearLayout(context) {
    /**
     * The click listener reads this field at tap time, so after a null bind, taps do nothing.
     */
    var entranceItem: HomeEntranceInfoEntity.EntranceItemEntity? = null

    /**
     * Inflated and attached to this layout; it is declared before init, so it already exists when
     * init runs.
     */
    val binding: LayoutHomeEntranceCommonItemBinding =
        LayoutHomeEntranceCommonItemBinding.inflate(LayoutInflater.from(context), this, true)

    @SuppressLint("ResourceType")
    fun setDataEntity(entranceItem: HomeEntranceInfoEntity.EntranceItemEntity?) {
        this.entranceItem = entranceItem
        // The earlier texts and listener remain but cannot be seen.
        if (entranceItem == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Re-apply the icon's current layout params
        val layoutParams = binding.iconView.layoutParams
        binding.iconView.layoutParams = layoutParams

        ImageLoader.load(binding.iconView, entranceItem.iconUrl) {
            placeholder = R.drawable.home_entrance_item_default
            error = R.drawable.home_entrance_item_default
            this
        }
        binding.entranceView.text = entranceItem.businessName
        binding.labelView.text = entranceItem.cornerMarkText
        binding.containerLayout.setOnClickListener {
            // A null jumpUrl makes the tap do nothing, so no dialog opens.
            this.entranceItem?.jumpUrl?.let {
                ActionDialog(context).apply {
                    setAffirmButton(ResourceUtils.getString(R.string.app_70001_home_lego_entrance_dialog_button)) {
                        dismiss()
                        // The label picks the view's context rather than one the apply receiver
                        // might expose.
                        Router.build(it).navigate(this@HomeBusinessEntranceCommonView.context)
                    }
                }.show()
            }
        }

        // For "" or null, the label goes INVISIBLE, which keeps its space, and the colouring below
        // is skipped.
        if (entranceItem.cornerMarkText.isNullOrEmpty()) {
            binding.labelView.visibility = View.INVISIBLE
            return
        }

        binding.labelView.visibility = View.VISIBLE
        // mutate() keeps setColor from tinting other users of this drawable resource.
        val cornerBg = AppCompatResources.getDrawable(context, R.drawable.home_entrance_label_bg)!!.mutate() as GradientDrawable
        // Null colours fall back to the defaults; Color.parseColor throws IllegalArgumentException
        // on a string it cannot parse.
        cornerBg.setColor(Color.parseColor(entranceItem.cornerMarkBackgroundColor ?: "#FF0077"))
        binding.labelView.background = cornerBg
        binding.labelView.setTextColor(Color.parseColor(entranceItem.cornerMarkFontColor ?: "#FFFFFF"))
    }

    init {
        // Stays hidden until setDataEntity receives a non-null item.
        visibility = View.GONE
        ViewUtils2.applyPressEffect(binding.containerLayout, 0.03f)
    }
}
