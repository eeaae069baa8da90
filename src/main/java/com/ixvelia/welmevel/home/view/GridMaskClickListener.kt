/*
 * Handles taps inside a GridMaskView, with each listener bound to one index. Index 0 only hides
 * the mask. Every other index sends feedback, hides the mask, removes the item from the list
 * adapter and reports the click with the tapped option's label.
 */
package com.ixvelia.welmevel.home.view

import android.view.View
import com.ixvelia.welmevel.home.adapter.StaggeredItemClickListener
import app.tracking.HomepageReporter

class GridMaskClickListener(private val  gridMaskView: GridMaskView,private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(gridMaskView) {
            // Index 1 sends feedback type 1, index 2 sends type 2, and any index above 2 sends
            // type 3.
            when (index) {
                0 -> {
                    visibility = View.GONE
                }
                1 -> {
                    // Feedback goes out before the mask is hidden. When callbackListener is null,
                    // the adapter removal is skipped, but the report still runs.
                    feedback(1)
                    visibility = View.GONE
                    (callbackListener as StaggeredItemClickListener?)?.let {
                        // After the item at the stored position is removed, every position from
                        // there to the end is rebound, because the later items move up by one.
                        it.adapter.removeAt(it.position)
                        it.adapter.notifyItemRangeChanged(it.position, it.adapter.itemCount)
                    }
                    HomepageReporter.reportInteractClick(activityId, binding.unlikeContent.text.toString())
                }
                2 -> {
                    feedback(2)
                    visibility = View.GONE
                    (callbackListener as StaggeredItemClickListener?)?.let {
                        it.adapter.removeAt(it.position)
                        it.adapter.notifyItemRangeChanged(it.position, it.adapter.itemCount)
                    }
                    HomepageReporter.reportInteractClick(activityId, binding.unlikeAuthor.text.toString())
                }
                else ->  {
                    feedback(3)
                    visibility = View.GONE
                    (callbackListener as StaggeredItemClickListener?)?.let {
                        it.adapter.removeAt(it.position)
                        it.adapter.notifyItemRangeChanged(it.position, it.adapter.itemCount)
                    }
                    HomepageReporter.reportInteractClick(activityId, binding.uncomfortable.text.toString())
                }
            }
        }
    }
}
