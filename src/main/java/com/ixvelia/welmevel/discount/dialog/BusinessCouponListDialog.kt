/*
 * Bottom sheet listing business coupons. Its title comes from businessType, and the coupon list
 * goes to a BusinessCouponAdapter in a vertical RecyclerView with spacing between items. All setup
 * runs once in init, and the list is submitted exactly as given, including null.
 */
package com.ixvelia.welmevel.discount.dialog

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.welmevel.discount.R
import com.ixvelia.welmevel.discount.adapter.BusinessCouponAdapter
import com.ixvelia.welmevel.discount.databinding.DialogLayoutBusinessCouponBinding
import com.ixvelia.welmevel.discount.entity.BusinessCouponInfo
import com.ixvelia.welmevel.widget.decoration.VerticalItemDecoration
import app.events2.ViewUtils2
import resource.ResourceUtils

class BusinessCouponListDialog(
        activity: Activity,
        businessType: String,
        val list: List<BusinessCouponInfo.CouponEntity>?,
) : BottomSheetDialog(activity, R.style.BottomSheetDialog) {
    companion object {
        const val DEFAULT_CODE = 0
    }

    val binding by lazy { DialogLayoutBusinessCouponBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
        // Only these three business types set a title. Any other value leaves the layout's own
        // title text unchanged.
        when (businessType) {
            "hotelHomepage" -> {
                binding.tvTitle.text = ResourceUtils.getString(R.string.app_70001_app_70002_business_coupon_hotel_title)
            }

            "trainHomepage" -> {
                binding.tvTitle.text = ResourceUtils.getString(R.string.app_70001_app_70003_business_coupon_train_title)
            }

            "flightHomepage" -> {
                binding.tvTitle.text = ResourceUtils.getString(R.string.app_70001_app_70004_business_coupon_flight_title)
            }
        }
        ViewUtils2.doubleTapFilter(binding.btnDone, 0.05f)
        binding.btnDone.setOnClickListener { dismiss() }
        // Posted, so it runs after init returns rather than during construction.
        binding.contentLayout.post(DialogSetupRunnable(this, 0))

        val adapter = BusinessCouponAdapter()
        binding.rvList.layoutManager = LinearLayoutManager(context)
        // The result of getDrawable is forced non-null, so a missing spacing drawable throws here.
        binding.rvList.addItemDecoration(VerticalItemDecoration(ContextCompat.getDrawable(binding.root.context, R.drawable.business_coupon_transparent_space)!!))
        binding.rvList.adapter = adapter
        // The list is submitted after the adapter is attached, and a null list is passed straight
        // to the adapter.
        adapter.submitList(list)
    }
}
