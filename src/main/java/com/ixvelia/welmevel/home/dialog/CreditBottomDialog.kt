package com.ixvelia.welmevel.home.dialog

import app.dialog.action.BottomSheetShowListener
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.welmevel.discount.R
import com.ixvelia.welmevel.home.adapter.CreditDialogAdapter
import com.ixvelia.welmevel.home.databinding.LayoutHomeCreditDialogBinding
import com.ixvelia.welmevel.home.entity.AppIndexPartnerEntity

/**
 * Content is bound once at construction, so showing a changed entity needs a new dialog.
 */
class CreditBottomDialog(activity: AppCompatActivity, entity: AppIndexPartnerEntity.BodyEntity) :
    BottomSheetDialog(activity, R.style.BottomSheetDialog) {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Inflated with the dialog's own inflater, so the views take the BottomSheetDialog theme.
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
        setOnShowListener(BottomSheetShowListener(this, activity, 0))
    }
}
