/*
 * Shows hotel contact rows under a given title in a bottom sheet. Each contact item with a
 * non-blank value is inflated into a row holding a label, value, action text, icon and divider,
 * and the rows are added to the container in order. The item type picks the fallback icon and the
 * action listener: phone-like types get TravelHotelContactClickListener with 0, email-like types
 * get it with 1, and other types get no listener. Closing and show handling are set last.
 */
package com.ixvelia.welmevel.order.travel.dialog

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.billing.ImageLoader
import app.state.ImageOptions
import app.travel.voucher.TravelDialogShowListener
import app.travel.voucher.TravelHotelContactClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.databinding.DialogTravelHotelContactBinding
import com.ixvelia.welmevel.order.databinding.LayoutTravelHotelContactItemBinding
import com.ixvelia.welmevel.order.travel.entity.TravelCardEntity
import com.ixvelia.welmevel.order.travel.entity.TravelHotelContactData

class TravelHotelContactDialog(
    val activity: FragmentActivity,
    val card: TravelCardEntity,
    titleText: String,
    val contactData: TravelHotelContactData,
) : BottomSheetDialog(activity, R.style.orderBottomSheetDialog) {

    val binding by lazy { DialogTravelHotelContactBinding.inflate(LayoutInflater.from(context)) }

    init {
        setContentView(binding.root)
        binding.tvTitle.text = titleText
        // Filtering happens before lastIndex is read, so the divider check sees only the rows
        // actually shown. Three items with a blank middle value give 2 rows, and only the first
        // row has a divider.
        val itemList = contactData.itemList.filter { it.valueText.isNotBlank() }
        // Empties the container so it holds only the rows added below.
        binding.layoutContentContainer.removeAllViews()
        itemList.forEachIndexed { index, data ->
            val itemBinding = LayoutTravelHotelContactItemBinding.inflate(
                LayoutInflater.from(binding.layoutContentContainer.context),
                binding.layoutContentContainer,
                false,
            )
            val showDivider = index != itemList.lastIndex
            itemBinding.tvLabel.text = data.labelText
            itemBinding.tvValue.text = data.valueText
            itemBinding.tvAction.text = data.actionText
            itemBinding.viewDivider.isVisible = showDivider
            // A non-blank URL loads the remote icon, and the type-based drawable is set only when
            // there is no URL, so the two never overwrite each other.
            val shouldLoadIcon = data.iconUrl.isNotBlank()
            if (shouldLoadIcon) {
                ImageLoader.loadImage(itemBinding.ivIcon, data.iconUrl, ImageOptions.DEFAULT)
            }
            when {
                // Names match in any case ("PHONE" counts), while the numeric codes "1" and "2"
                // must match exactly.
                data.type.equals("contactHotelPhone", ignoreCase = true) ||
                    data.type.equals("phone", ignoreCase = true) ||
                    data.type == "1" -> {
                    if (!shouldLoadIcon) {
                        itemBinding.ivIcon.setImageResource(R.drawable.travel_ic_phone_line)
                    }
                    itemBinding.tvAction.setOnClickListener(TravelHotelContactClickListener(this, data, 0))
                }

                data.type.equals("contactHotelEmail", ignoreCase = true) ||
                    data.type.equals("email", ignoreCase = true) ||
                    data.type == "2" -> {
                    if (!shouldLoadIcon) {
                        itemBinding.ivIcon.setImageResource(R.drawable.travel_ic_email_line)
                    }
                    itemBinding.tvAction.setOnClickListener(TravelHotelContactClickListener(this, data, 1))
                }

                else -> {
                    // Unknown types also show the email drawable, but their action gets no
                    // listener.
                    if (!shouldLoadIcon) {
                        itemBinding.ivIcon.setImageResource(R.drawable.travel_ic_email_line)
                    }
                    itemBinding.tvAction.setOnClickListener(null)
                }
            }
            binding.layoutContentContainer.addView(itemBinding.root)
        }
        binding.ivClose.setOnClickListener { dismiss() }
        setOnShowListener(TravelDialogShowListener(this, 1))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
