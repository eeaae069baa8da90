/*
 * Builds a pull-down refresh header that shows a text line and a looping PAG animation in response
 * to refresh layout states. The text comes from two string resources. In the refreshing states it
 * ends with the last-update time formatted as HH:mm. That time is first taken at construction and
 * then refreshed in each onFinish, so the text names the end of the previous refresh.
 */
package com.ixvelia.welmevel.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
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

class CustomRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SimpleComponent(context, attrs, 0), RefreshHeader {

    private val progressView: PAGView
    private val contentText: TextView

    /**
     * Filled in init before any callback can run, so the formatting below never sees null.
     */
    private var lastUpdateTime: Date? = null
    private val timeFormat: SimpleDateFormat

    init {
        // The view lookups depend on this inflate having attached the layout to this view first.
        inflate(context, R.layout.layout_refresh_header, this)
        progressView = findViewById(R.id.view_progress)
        contentText = findViewById(R.id.tv_content)
        timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        progressView.composition = PAGFile.Load(context.assets, "design_pag_loading_gray.pag")
        // A repeat count of 0 loops the animation endlessly. Later state changes only toggle its
        // visibility.
        progressView.repeatCount = 0
        progressView.play()
        setLastUpdateTime(Date())
    }

    private fun setLastUpdateTime(time: Date) {
        lastUpdateTime = time
    }

    /**
     * Runs when the refresh ends. It hides the animation and stamps the time that the next refresh
     * will display.
     */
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
                progressView.visibility = View.GONE
            }
            RefreshState.PullDownToRefresh -> {
                contentText.text = ""
                progressView.visibility = View.GONE
            }
            // RefreshReleased and Refreshing share one branch, so the update time appears as soon
            // as the user lets go.
            RefreshState.Refreshing, RefreshState.RefreshReleased -> {
                contentText.text = ResourceUtils.getString(R.string.app_70001_common_update_at) + timeFormat.format(lastUpdateTime)
                // Mirrors the header's own visibility onto the animation, hiding it whenever the
                // header is not VISIBLE.
                progressView.visibility = this.visibility
            }
            RefreshState.ReleaseToRefresh -> {
                contentText.text = ResourceUtils.getString(R.string.app_70001_common_release_and_refresh)
                progressView.visibility = View.GONE
            }
            RefreshState.RefreshFinish -> {
                contentText.text = ""
                progressView.visibility = View.GONE
            }
            else -> {
                contentText.text = ResourceUtils.getString(R.string.app_70001_common_release_and_refresh)
                progressView.visibility = View.GONE
            }
        }
    }

}
