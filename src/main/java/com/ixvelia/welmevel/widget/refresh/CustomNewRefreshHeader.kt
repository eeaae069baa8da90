/*
 * Builds a pull-down refresh header with a looping PAG animation and a text line, both set from
 * the refresh layout's state callbacks. The last-update time is stamped at construction and again
 * in onFinish. The refreshing states print it as HH:mm after the app_70001_common_update_at
 * string, so each refresh shows when the previous one ended. Callers can recolor the text, and
 * setProgressColor swaps the animation between a white and a gray asset.
 */
package com.ixvelia.welmevel.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.ixvelia.welmevel.design.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import org.libpag.PAGFile
import org.libpag.PAGView
import resource.ResourceUtils

class CustomNewRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SimpleComponent(context, attrs, 0), RefreshHeader {

    /**
     * This class sets only the visibility of the PAG view. Its animation keeps looping from
     * construction on unless setProgressColor restarts it.
     */
    private val progressView: PAGView
    private val contentText: TextView

    /**
     * Nullable in type, but the init block fills it before any state callback can read it, so the
     * format call below always receives a date.
     */
    private var lastUpdateTime: Date? = null
    private val timeFormat: SimpleDateFormat

    init {
        // Layout and ids come from the widget module's R, written out in full because the imported
        // R is the design module's, which supplies only the colors.
        inflate(context, com.ixvelia.welmevel.widget.R.layout.layout_refresh_header, this)
        progressView = findViewById(com.ixvelia.welmevel.widget.R.id.view_progress)
        contentText = findViewById(com.ixvelia.welmevel.widget.R.id.tv_content)
        // The format is built once and reused. For example, a last update at 9:05 in the morning
        // formats as 09:05.
        timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        progressView.composition = PAGFile.Load(context.assets, "design_pag_loading_gray.pag")
        progressView.repeatCount = 0
        progressView.play()
        // Stamps the construction time, so the first refresh shows when the header was created
        // rather than an earlier refresh.
        setLastUpdateTime(Date())
    }

    private fun setLastUpdateTime(time: Date) {
        lastUpdateTime = time
    }

    /**
     * Takes a resolved color int, not a resource id. The Boolean overload below resolves resource
     * ids itself.
     */
    fun setContentColor(color: Int) {
        contentText.setTextColor(color)
    }

    /**
     * True picks design_white and false picks design_hint, both looked up through the current
     * context.
     */
    fun setContentColor(isLight : Boolean) {
        if (isLight) {
            contentText.setTextColor(ContextCompat.getColor(context, R.color.design_white))
        } else {
            contentText.setTextColor(ContextCompat.getColor(context, R.color.design_hint))
        }
    }

    /**
     * Hides the animation and records the finish time, which the next Refreshing state will print.
     * The superclass return value is passed back unchanged to the layout.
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
            RefreshState.Refreshing, RefreshState.RefreshReleased -> {
                contentText.text = ResourceUtils.getString(com.ixvelia.welmevel.widget.R.string.app_70001_common_update_at) + timeFormat.format(lastUpdateTime)
                // The animation copies this header's own visibility, so it shows only when the
                // header itself is VISIBLE.
                progressView.visibility = this.visibility
            }
            RefreshState.ReleaseToRefresh -> {
                contentText.text = ResourceUtils.getString(com.ixvelia.welmevel.widget.R.string.app_70001_common_release_and_refresh)
                progressView.visibility = View.GONE
            }
            RefreshState.RefreshFinish -> {
                contentText.text = ""
                progressView.visibility = View.GONE
            }
            else -> {
                contentText.text = ResourceUtils.getString(com.ixvelia.welmevel.widget.R.string.app_70001_common_release_and_refresh)
                progressView.visibility = View.GONE
            }
        }
    }

    /**
     * 设置进度条颜色
     */
    fun setProgressColor(isLight : Boolean = false) {
        // Stops the current animation and clears the layers of its composition before loading the
        // replacement asset. Leaving out isLight loads the gray asset. If any step throws, the
        // trace is printed and the view keeps whatever state it reached.
        try {
            progressView.stop()
            val composition = progressView.composition
            composition?.removeAllLayers()
            if (isLight) {
                progressView.composition = PAGFile.Load(context.assets, "widget_design_page_loading_white.pag")
            } else {
                progressView.composition = PAGFile.Load(context.assets, "design_pag_loading_gray.pag")
            }
            // The repeat count is set again on the new composition and playback restarted, so the
            // replacement also loops endlessly.
            progressView.repeatCount = 0
            progressView.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
