/*
 * Provides an overlay for a list item that starts hidden and lets the user close it or give
 * negative feedback. Its four child views are wired to GridMaskClickListener with indices 0 to 3.
 * Those listeners call feedback and read activityId, binding and callbackListener. Set activityId
 * and the callback before any tap, because feedback posts activityId and removal uses the
 * callback's adapter and position.
 */
package com.ixvelia.welmevel.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ixvelia.welmevel.discount.entity.DiscountResponseEntity
import com.ixvelia.welmevel.discount.entity.QueryPositionEntity
import com.ixvelia.welmevel.home.databinding.LayoutGridMaskBinding
import com.ixvelia.network.Post
import com.ixvelia.network.utils.CoroutineLauncher
import kotlinx.coroutines.Dispatchers

class GridMaskView constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    @JvmField
    val binding = LayoutGridMaskBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmField
    var callbackListener: CallbackListener? = null

    @JvmField
    var activityId = ""

    init {
        visibility = View.GONE
        binding.close.setOnClickListener(GridMaskClickListener(this, 0))
        binding.unlikeLayout.setOnClickListener(GridMaskClickListener(this, 1))
        binding.unlikeAuthorLayout.setOnClickListener(GridMaskClickListener(this, 2))
        binding.uncomfortableLayout.setOnClickListener(GridMaskClickListener(this, 3))
        // An empty listener makes the mask clickable, so taps on its background are consumed
        // instead of reaching the views beneath it.
        setOnClickListener { }
    }

    fun setActivityId(activityId: String?) {
        // A null id is stored as an empty string.
        this.activityId = activityId.orEmpty()
    }

    fun setCallbackListener(listener: CallbackListener) {
        this.callbackListener = listener
    }

    /**
     * 发送用户反馈
     *
     * @param feedbackType Int 反馈类型
     */
    fun feedback(feedbackType: Int) {
        try {
            CoroutineLauncher.launch(Dispatchers.IO) {
                val result = Post<DiscountResponseEntity<QueryPositionEntity>>("sea_shell/sea_octopus_api/waterfallFlow/feedback") {
                    // contentType is always 4. feedbackType is whatever the caller passes;
                    // GridMaskClickListener passes 1, 2 or 3.
                    val params = mapOf(
                        "contentId" to activityId,
                        "contentType" to 4,
                        "feedbackType" to feedbackType
                    )
                    json(params)
                }.await()
                result.status
            }
        } catch (e: Exception) { }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
