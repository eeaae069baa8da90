/*
 * Shows an entity's credit detail list under its main title in a bottom sheet dialog. Construction
 * sets the inflated layout as content, fills the RecyclerView through CreditDialogAdapter, and
 * registers a show listener that sizes the sheet once its layout has been measured.
 */
package com.ixvelia.welmevel.home.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.welmevel.discount.R
import com.ixvelia.welmevel.home.adapter.CreditDialogAdapter
import com.ixvelia.welmevel.home.databinding.LayoutHomeCreditDialogBinding
import com.ixvelia.welmevel.home.entity.AppIndexPartnerEntity

class CreditBottomDialog(activity: AppCompatActivity, entity: AppIndexPartnerEntity.BodyEntity) :
    BottomSheetDialog(activity, R.style.BottomSheetDialog) {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Inflated on first access, which happens in init through setContentView, so every later use
     * of binding refers to the views actually shown.
     */
    val binding: LayoutHomeCreditDialogBinding by lazy {
        LayoutHomeCreditDialogBinding.inflate(layoutInflater)
    }

    init {
        setContentView(binding.containerLayout)
        val adapter = CreditDialogAdapter()
        adapter.submitList(entity.addCreditDetailList)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        binding.titleView.text = entity.mainTitle
        // The show listener's kind 0 (BottomSheetShowListener / SwitchRunnable), written out: once
        // shown, the sheet is expanded and capped at 85% of the screen height.
        setOnShowListener { di ->
            val bottomSheet = (di as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as View
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // The post call defers the measurement until after layout, when the container's height
            // has been measured.
            binding.containerLayout.post {
                val viewHeight = binding.containerLayout.height
                val displayHeight = (activity.resources.displayMetrics.heightPixels * 0.85).toInt()
                // For example, a 2000 px screen gives a cap of 1700; a 1900 px container is shrunk
                // to 1700, while a 1200 px one keeps its height.
                if (viewHeight > displayHeight) {
                    val lp = binding.containerLayout.layoutParams
                    lp.height = displayHeight
                    binding.containerLayout.layoutParams = lp
                }
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // The peek height equals the visible height, capped where needed, so the collapsed
                // and expanded positions match.
                behavior.peekHeight = if (viewHeight > displayHeight) displayHeight else viewHeight
            }
        }
    }
}
