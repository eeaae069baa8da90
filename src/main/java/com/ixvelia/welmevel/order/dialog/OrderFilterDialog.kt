/*
 * Bottom sheet that lists order filter options and edits the shared filterParams map. On creation
 * it copies FilterOptions.cache into that map, and only Save, handled by
 * OrderFilterClickJoinPoint, writes it back. Clicks reach that handler through IndicatorAspect.
 * The dialog registers on EventBus in init and unregisters in dismiss, and it refreshes its
 * counter on "refreshFilter" events. Once shown, the sheet is capped in height and opened
 * expanded.
 */
package com.ixvelia.welmevel.order.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.adapter.OptionParentAdapter
import com.ixvelia.welmevel.order.databinding.DialogOrderFilterBinding
import com.ixvelia.welmevel.order.entity.OrderEvent
import com.ixvelia.welmevel.order.entity.OrderFilterOptionEntity.FilterOptionInfo
import com.ixvelia.storage.StorageManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import ui.setTouchAlpha
import util.FilterOptions

class OrderFilterDialog(activity: FragmentActivity, list: MutableList<FilterOptionInfo>?, fragment: () -> Unit) : BottomSheetDialog(activity, R.style.orderBottomSheetDialog),
    View.OnClickListener {
    val optionAdapter = OptionParentAdapter()
    val binding by lazy {
        DialogOrderFilterBinding.inflate(layoutInflater)
    }
    /**
     * Invoked by the save handler after the cache has been updated.
     */
    val fragmentHolder = fragment

    init {
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        // Each dialog starts from the last saved filters; the map is static, so every instance
        // shares it.
        filterParams.clear()
        filterParams.putAll(FilterOptions.cache)
        if (list != null) {
            // The adapter gets a separate list object rather than the caller's list.
            val newList = mutableListOf<FilterOptionInfo>().apply { 
                addAll(list)
            }
            optionAdapter.submitList(newList)
        }
        binding.rvList.layoutManager = LinearLayoutManager(activity)
        binding.rvList.adapter = optionAdapter
        
        binding.btnClearAll.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
        
        setTouchAlpha(binding.btnClearAll, 0.05f)
        setTouchAlpha(binding.btnSave, 0.1f)
        
        // Sets the counter and Clear All state for the restored filters.
        updateFilterState()
        
        val jsonObject = JSONObject()
        filterParams.entries.forEach { 
            jsonObject.put(it.key, it.value.toString())
        }
        DataReporter.nativeSend(12526, "APP-orderlist", "show", "orderlistscreen", jsonObject.toString())
        // BottomSheetShowListener kind 2 and SwitchRunnable kind 22 (R8 dispatchers) written out:
        // once laid out, the sheet opens expanded, capped at 80% of the screen height.
        setOnShowListener { di ->
            val behavior = BottomSheetBehavior.from((di as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as View)
            // Posting waits for layout, so the measured height is real rather than zero.
            binding.contentLayout.post {
                val viewHeight = binding.contentLayout.height
                val displayHeight = (activity.resources!!.displayMetrics.heightPixels * 0.8).toInt()//显示的最大高度
                if (viewHeight > displayHeight) {
                    val lp = binding.contentLayout.layoutParams
                    lp.height = displayHeight
                    binding.contentLayout.layoutParams = lp
                }
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // Example: on a 2000 px screen the cap is 1600. Content 1800 px tall is shrunk to
                // 1600 and peeks at 1600, while 900 px content keeps its size.
                behavior.peekHeight = if (viewHeight > displayHeight) displayHeight else viewHeight
            }
        }
    }
    
    fun updateFilterState() {
        val count = filterParams.size
        // The count is the number of keys, so two selected options show (2). With none, Clear All
        // is dimmed and disabled.
        binding.tvCount.text = "($count)"
        if (count > 0) {
            binding.btnClearAll.alpha = 1.0f
            binding.btnClearAll.isEnabled = true
        } else {
            binding.btnClearAll.alpha = 0.4f
            binding.btnClearAll.isEnabled = false
        }
    }

    override fun dismiss() {
        super.dismiss()
        // items may be null; the tip flag is stored only when a sortTimeOption entry is listed.
        optionAdapter.items?.let {
            if (it.isNotEmpty()) {
                // Once the sort option has been offered, its tip is not shown again
                if (it.any { info -> info.queryParam == "sortTimeOption" }) {
                    StorageManager.getStorage("order_storage").putBoolean("sort_option_tip_shown", true)
                }
            }
        }
        // Matches the registration in init, so a dismissed dialog no longer receives events.
        EventBus.getDefault().unregister(this)
    }

    // Clicks are routed through the indicator aspect, which proceeds via the join point
    override fun onClick(v: View?) {
        // Each click builds a new aspect and join point, carrying this dialog and the clicked view
        // as the only argument.
        val aspect = IndicatorAspect()
        val joinPoint = OrderFilterClickJoinPoint()
        joinPoint.dialog = this
        joinPoint.args = arrayOf(v)
        joinPoint.methodName = "onClick"
        aspect.afterAnonymousClassClick2(joinPoint)
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: OrderEvent) {
        // Other tags, such as the countdown's "refresh", are ignored here.
        if (event.tag == "refreshFilter") {
            updateFilterState()
        }
    }
    
    companion object {
        /**
         * Insertion-ordered map from query key to selected value, shared with the click join point
         * and reset whenever a dialog opens.
         */
        @JvmField val filterParams = linkedMapOf<String, Int>()
    }
}
