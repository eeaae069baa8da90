/*
 * Builds a pull-down refresh header that, beside the status text and looping PAG animation, can
 * show an extra tip line fixed at construction. The refresh layout's state callbacks set all three
 * views. The tip appears only during release and refreshing states, and only when its text is not
 * blank. The last-update time is stamped at construction and in onFinish and printed as HH:mm
 * while refreshing.
 */
package com.ixvelia.welmevel.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.ixvelia.welmevel.widget.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import org.libpag.PAGFile
import org.libpag.PAGView
import resource.ResourceUtils

class CustomTipRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, tipText: String = "") : SimpleComponent(context, attrs, 0), RefreshHeader {

    /**
     * Kept as a field because the tip view is reassigned from it in several states. For example,
     * an empty or all-space tip makes isBlank true, and the tip view stays GONE.
     */
    private val tipText: CharSequence = tipText

    private val progressView: PAGView
    private val contentText: TextView
    private val tipView: TextView

    private var lastUpdateTime: Date? = null
    private val timeFormat: SimpleDateFormat

    init {
        // Inflates the tip layout, whose tv_tip view the other header layouts do not need. All
        // lookups must follow this call.
        inflate(context, R.layout.layout_tip_refresh_header, this)
        progressView = findViewById(R.id.view_progress)
        contentText = findViewById(R.id.tv_content)
        tipView = findViewById(R.id.tv_tip)
        timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        progressView.composition = PAGFile.Load(context.assets, "design_pag_loading_gray.pag")
        progressView.repeatCount = 0
        progressView.play()
        setLastUpdateTime(Date())
        // Fills the tip text once at construction. It stays hidden until a state below decides to
        // show it.
        tipView.text = tipText
    }

    private fun setLastUpdateTime(time: Date) {
        lastUpdateTime = time
    }

    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        progressView.visibility = View.GONE
        setLastUpdateTime(Date())
        return super.onFinish(layout, success)
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.None -> {
                // 刚开始下拉的状态
                contentText.text = ""
                // The tip is hidden whenever the header is at rest or just starting to be pulled.
                tipView.visibility = View.GONE
                progressView.visibility = View.GONE
            }
            RefreshState.PullDownToRefresh -> {
                contentText.text = ""
                tipView.visibility = View.GONE
                progressView.visibility = View.GONE
            }
            RefreshState.Refreshing, RefreshState.RefreshReleased -> {
                contentText.text = ResourceUtils.getString(R.string.app_70001_common_update_at) + timeFormat.format(lastUpdateTime)
                // Text and visibility are set again on each of these states. A blank tip collapses
                // to GONE, so it takes no space beside the content text.
                tipView.text = tipText
                tipView.visibility = if (tipText.isBlank()) View.GONE else View.VISIBLE
                // Unlike the other headers, the animation is forced VISIBLE here and does not
                // depend on the header's own visibility.
                progressView.visibility = View.VISIBLE
            }
            RefreshState.ReleaseToRefresh -> {
                contentText.text = ResourceUtils.getString(R.string.app_70001_common_release_and_refresh)
                tipView.text = tipText
                tipView.visibility = if (tipText.isBlank()) View.GONE else View.VISIBLE
                progressView.visibility = View.GONE
            }
            // Finishing clears the text and hides both the tip and the animation. onFinish has
            // already hidden the animation and stamped the time for the next refresh.
            RefreshState.RefreshFinish -> {
                contentText.text = ""
                tipView.visibility = View.GONE
                progressView.visibility = View.GONE
            }
            else -> {
                contentText.text = ResourceUtils.getString(R.string.app_70001_common_release_and_refresh)
                tipView.text = tipText
                tipView.visibility = if (tipText.isBlank()) View.GONE else View.VISIBLE
                progressView.visibility = View.GONE
            }
        }
    }

}
