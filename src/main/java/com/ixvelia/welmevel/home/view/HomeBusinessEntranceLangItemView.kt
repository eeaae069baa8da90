/*
 * Shows one home entrance item as a tile with a per-item container colour. setDataEntity hides the
 * view for a null item; otherwise it loads a circle-cropped icon, tints the container, fills the
 * name and corner-label text, colours the label, and wires a tap that opens a confirm dialog whose
 * affirm button dismisses it and navigates through Router. The view starts GONE. The tap reads the
 * entranceItem field when it happens, so rebinding changes what a later tap does.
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
import com.ixvelia.welmevel.home.databinding.LayoutHomeEntranceLangItemBinding
import com.ixvelia.welmevel.home.entity.HomeEntranceInfoEntity
import app.billing.ImageLoader
import com.ixvelia.welmevel.widget.dialog.UniversalDialog as ActionDialog
import app.events2.ViewUtils2
import resource.ResourceUtils
import router.Router

class HomeBusinessEntranceLangItemView(context: Context) : LinearLayout(context){
    /**
     * Holds the last item passed to setDataEntity, including null; the click listener checks it
     * when tapped.
     */
    var entranceItem: HomeEntranceInfoEntity.EntranceItemEntity? = null

    /**
     * Inflated and attached to this layout during construction, before init uses it.
     */
    val binding: LayoutHomeEntranceLangItemBinding =
        LayoutHomeEntranceLangItemBinding.inflate(LayoutInflater.from(context), this, true)

    @SuppressLint("ResourceType")
    fun setDataEntity(entranceItem: HomeEntranceInfoEntity.EntranceItemEntity?){
        this.entranceItem = entranceItem
        if(entranceItem == null){
            // Returns early, so the old texts, background and listener are left as they were while
            // hidden.
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Re-apply the icon's current layout params
        val layoutParams = binding.iconView.layoutParams
        binding.iconView.layoutParams = layoutParams
        ImageLoader.load(binding.iconView, entranceItem.iconUrl) {
            circleCrop = true
            placeholder = R.drawable.home_entrance_item_default
            error = R.drawable.home_entrance_item_default
            this
        }

        // Mutated first, so setColor changes only this view's copy of the shared drawable.
        val entranceBg = AppCompatResources.getDrawable(context, R.drawable.home_entrance_item_bg)?.mutate() as GradientDrawable
        // A null iconBackgroundColor falls back to "#F1FCF5".
        entranceBg.setColor(Color.parseColor(entranceItem.iconBackgroundColor ?: "#F1FCF5"))
        binding.containerLayout.background = entranceBg
        binding.entranceView.text = entranceItem.businessName
        binding.labelView.text = entranceItem.cornerMarkText
        binding.containerLayout.setOnClickListener {
            // Taps do nothing when jumpUrl is null or the item was cleared.
            this.entranceItem?.jumpUrl?.let {
                ActionDialog(context).apply {
                    setAffirmButton(ResourceUtils.getString(R.string.app_70001_home_lego_entrance_dialog_button)) {
                        dismiss()
                        // The label makes navigation use the view's context rather than anything
                        // the dialog receiver exposes.
                        Router.build(it).navigate(this@HomeBusinessEntranceLangItemView.context)
                    }
                }.show()
            }
        }

        // Example: cornerMarkText "" is empty, so the label turns INVISIBLE, still taking space,
        // and its colours are not set.
        if(entranceItem.cornerMarkText.isNullOrEmpty()){
            binding.labelView.visibility = View.INVISIBLE
            return
        }

        binding.labelView.visibility = View.VISIBLE
        val cornerBg = AppCompatResources.getDrawable(context, R.drawable.home_entrance_label_bg)?.mutate() as GradientDrawable
        cornerBg.setColor(Color.parseColor(entranceItem.cornerMarkBackgroundColor ?: "#FF0077"))
        binding.labelView.background = cornerBg
        // Missing colours use the defaults; an unparseable string makes Color.parseColor throw
        // IllegalArgumentException.
        binding.labelView.setTextColor(Color.parseColor(entranceItem.cornerMarkFontColor ?: "#FFFFFF"))
    }

    init {
        // Hidden until a non-null item is bound.
        visibility = View.GONE
        ViewUtils2.applyPressEffect(binding.containerLayout, 0.03f)
    }
}
