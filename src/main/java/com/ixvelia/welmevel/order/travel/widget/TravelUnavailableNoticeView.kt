package com.ixvelia.welmevel.order.travel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.ixvelia.welmevel.order.databinding.LayoutTravelUnavailableNoticeViewBinding

/**
 * Notice bar of the itinerary (waiting-travel tip or unavailable notice): the notice text and,
 * when an action is given, a tappable action text.
 */
class TravelUnavailableNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding: LayoutTravelUnavailableNoticeViewBinding =
        LayoutTravelUnavailableNoticeViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Shows text; actionText is shown only with a non-null action, which a tap on it (or on the
     * whole bar) runs.
     */
    fun bind(text: String, actionText: String, onAction: (() -> Unit)?) {
        binding.noticeText.text = text
        binding.actionText.text = actionText
        binding.actionText.isVisible = onAction != null && actionText.isNotBlank()
        if (onAction == null) {
            binding.rootLayout.setOnClickListener(null)
            binding.rootLayout.isClickable = false
        } else {
            binding.rootLayout.setOnClickListener { onAction() }
        }
    }
}
