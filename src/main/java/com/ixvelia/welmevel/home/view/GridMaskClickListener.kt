package com.ixvelia.welmevel.home.view

import android.view.View
import com.ixvelia.welmevel.home.adapter.StaggeredItemClickListener
import com.tencent.mm.opensdk.modelbiz.a_2

/**
 * Index 0 closes, 1 and 2 are the first and second rows, and any other index takes the third-row
 * path with feedback type 3.
 */
class GridMaskClickListener(private val  gridMaskView: GridMaskView,private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(gridMaskView) {
            when (index) {
                0 -> {
                    // Close only hides the mask; it sends no feedback and leaves the item in the
                    // list.
                    visibility = View.GONE
                }
                1 -> {
                    feedback(1)
                    visibility = View.GONE
                    (callbackListener as StaggeredItemClickListener?)?.let {
                        it.adapter.removeAt(it.position)
                        // Rebinds from the removed slot onward so that later items pick up their
                        // shifted positions.
                        it.adapter.notifyItemRangeChanged(it.position, it.adapter.itemCount)
                    }
                    // The label sent is the clicked row's current text, paired with activityId.
                    a_2.b(
                        12739, "APP-homepage",
                        "click",
                        "Interact",
                        a_2.c(
                            "groupId",
                            activityId,
                            "btn",
                            binding.tvFeedbackFirst.text.toString(),
                            "toString(...)"
                        )
                    )
                }
                2 -> {
                    feedback(2)
                    visibility = View.GONE
                    (callbackListener as StaggeredItemClickListener?)?.let {
                        it.adapter.removeAt(it.position)
                        it.adapter.notifyItemRangeChanged(it.position, it.adapter.itemCount)
                    }
                    a_2.b(
                        12739, "APP-homepage",
                        "click",
                        "Interact",
                        a_2.c(
                            "groupId",
                            activityId,
                            "btn",
                            binding.tvFeedbackSecond.text.toString(),
                            "toString(...)"
                        ))
                }
                else ->  {
                    feedback(3)
                    visibility = View.GONE
                    (callbackListener as StaggeredItemClickListener?)?.let {
                        it.adapter.removeAt(it.position)
                        it.adapter.notifyItemRangeChanged(it.position, it.adapter.itemCount)
                    }
                    a_2.b(
                        12739, "APP-homepage",
                        "click",
                        "Interact",
                        a_2.c(
                            "groupId",
                            activityId,
                            "btn",
                            binding.tvFeedbackThird.text.toString(),
                            "toString(...)"
                        ))
                }
            }
        }
    }
}
