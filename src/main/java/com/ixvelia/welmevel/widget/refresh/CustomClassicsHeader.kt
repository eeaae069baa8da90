/*
 * Shows a looping PAG animation and one of four status views, choosing among them from the refresh
 * layout's state callbacks and a no-more-data flag. The class implements RefreshFooter, so the
 * layout drives it as a footer. setNoMoreData and onStateChanged share that flag. While it is
 * true, onStateChanged returns at once and the end view stays visible. Clearing it shows the
 * complete view until the next state change picks a view again.
 */
package com.ixvelia.welmevel.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.ixvelia.welmevel.widget.R
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import org.libpag.PAGFile
import org.libpag.PAGImageView

class CustomClassicsHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): SimpleComponent(context, attrs, 0), RefreshFooter {

    /**
     * The four status views are children of the inflated layout. Every branch below sets all four,
     * so at most one is visible at a time.
     */
    private val loadMoreLoadingView: LinearLayout
    private val pagLoadingView: PAGImageView
    private val loadFailView: FrameLayout
    private val loadCompleteView: FrameLayout
    private val loadEndView: FrameLayout

    /**
     * Starts false, so a first setNoMoreData(false) call counts as no change and leaves every view
     * as the layout inflated it.
     */
    private var noMoreData : Boolean = false

    init {
        // Inflating with this view as the root attaches the layout's children here. The
        // findViewById calls must come after this line, or the vals would be assigned views that
        // are not there yet.
        inflate(context, R.layout.layout_classics_header, this)
        loadMoreLoadingView = findViewById(R.id.load_more_loading_view)
        pagLoadingView = findViewById(R.id.pag_loading)
        pagLoadingView.composition = PAGFile.Load(context.assets, "design_pag_loading_gray.pag")
        // A repeat count of 0 makes the PAG view loop endlessly. It starts playing once, here at
        // construction.
        pagLoadingView.repeatCount = 0
        pagLoadingView.play()
        loadFailView = findViewById(R.id.load_more_load_fail_view)
        loadCompleteView = findViewById(R.id.load_more_load_complete_view)
        loadEndView = findViewById(R.id.load_more_load_end_view)
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Only a real change of the flag touches the views. Calling setNoMoreData(true) twice
        // leaves whatever the first call showed.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData
            // With no more data, only the end view is shown.
            if (noMoreData) {
                loadMoreLoadingView.visibility = View.GONE
                loadFailView.visibility = View.GONE
                loadCompleteView.visibility = View.GONE
                loadEndView.visibility = View.VISIBLE
            } else {
                loadMoreLoadingView.visibility = View.GONE
                loadFailView.visibility = View.GONE
                loadCompleteView.visibility = View.VISIBLE
                loadEndView.visibility = View.GONE
            }
        }
        // Returns true whether or not the flag changed.
        return true
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // While no more data is flagged, state changes are skipped entirely. This keeps the end
        // view shown by setNoMoreData on screen.
        if (noMoreData) return
        when (newState) {
            RefreshState.None -> {
                loadMoreLoadingView.visibility = View.GONE
                loadFailView.visibility = View.GONE
                loadCompleteView.visibility = View.GONE
                loadEndView.visibility = View.GONE
            }
            // Pulling up and Loading show the same thing: only the loading row that holds the
            // animation.
            RefreshState.PullUpToLoad ->{
                loadMoreLoadingView.visibility = View.VISIBLE
                loadFailView.visibility = View.GONE
                loadCompleteView.visibility = View.GONE
                loadEndView.visibility = View.GONE
            }
            RefreshState.Loading -> {
                loadMoreLoadingView.visibility = View.VISIBLE
                loadFailView.visibility = View.GONE
                loadCompleteView.visibility = View.GONE
                loadEndView.visibility = View.GONE
            }
            // RefreshFinish hides all four, while LoadFinish below shows the complete view.
            RefreshState.RefreshFinish -> {
                loadMoreLoadingView.visibility = View.GONE
                loadFailView.visibility = View.GONE
                loadCompleteView.visibility = View.GONE
                loadEndView.visibility = View.GONE
            }
            RefreshState.LoadFinish -> {
                loadMoreLoadingView.visibility = View.GONE
                loadFailView.visibility = View.GONE
                loadCompleteView.visibility = View.VISIBLE
                loadEndView.visibility = View.GONE
            }
            else -> {
                loadMoreLoadingView.visibility = View.GONE
                loadFailView.visibility = View.GONE
                loadCompleteView.visibility = View.GONE
                loadEndView.visibility = View.GONE
            }
        }
    }

}
