/*
 * Home search bar: it shows a flipper of hint texts above the search entry, with two click targets
 * wired to SearchClickListener. bindSearchList stores the list and rebuilds the flipper with one
 * child per entity in list order. The in-animation listener maps displayedChild back to the stored
 * list to report which hint is showing, so the list and the children must stay in step. Flipping
 * starts when there is more than one hint and pauses while the view is detached from the window.
 */
package com.ixvelia.welmevel.home.view.pro

import lego.LegoController
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import app.tracking.HomepageReporter
import app.home.block.SearchClickListener
import lego.BlockView
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.controller.HomeBlockSearchController
import com.ixvelia.welmevel.home.databinding.HomeViewBlockSearchBinding
import com.ixvelia.welmevel.home.entity.SearchEntity
import com.ixvelia.welmevel.legocode.LifecycleView

/**
 * 搜索框：下方快捷搜索列表
 */
class HomeBlockSearchProView constructor(
    context: Context, attrs: AttributeSet?
) : LifecycleView<HomeBlockSearchController>(context, attrs), BlockView {

    val binding: HomeViewBlockSearchBinding =
        HomeViewBlockSearchBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Assigned before the flipper is rebuilt, so displayedChild indexes this list. Null when
     * nothing is bound.
     */
    var searchList: List<SearchEntity>? = null

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // The search layout uses listener index 0 and the search button uses index 1.
        binding.searchLayout.setOnClickListener(SearchClickListener(this, 0))
        binding.btvSearch.setOnClickListener(SearchClickListener(this, 1))
        // SearchAnimationListener's case 0, written out: each hint that flips in is reported as
        // shown.
        binding.searchContext.inAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // getOrNull returns early when the list is null or shorter than the child index,
                // so nothing is reported.
                val entity = searchList?.getOrNull(binding.searchContext.displayedChild) ?: return
                HomepageReporter.reportMainSearchShow(entity.title, entity.tag ?: "")
            }
        })
        // Posted so that the parent chain exists when the check runs.
        post {
            // The block gets the feed's background unless its holder is the list's second child
            // (DispatchRunnable's case 4).
            try {
                val parent = this.parent?.parent as? ViewGroup
                // indexOfChild is 1 only when the holder is the second child. For index 0, or -1
                // when it is not found, the background is applied; a missing grandparent leaves
                // the view unchanged.
                if (parent != null && parent.indexOfChild(this.parent as View) != 1) {
                    setBackgroundResource(R.color.home_global_new_bg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stops and clears the flipper first, so old hints never mix with new ones. An empty list
     * leaves the flipper with no children.
     */
    private fun setSearchContent(searchList: List<SearchEntity>) {
        val b = binding
        b.searchContext.apply {
            stopFlipping()
            removeAllViews()
        }
        (LayoutInflater.from(context) ?: return).run {
            for (entity in searchList) {
                val view = inflate(
                    R.layout.item_new_home_search_flipper, b.searchContext, false
                )
                view.findViewById<AppCompatTextView>(R.id.tv_search)
                    .apply {
                        text = entity.title.orEmpty()
                    }
                // -1, -1 is MATCH_PARENT for both width and height.
                b.searchContext.addView(view, FrameLayout.LayoutParams(-1, -1))
            }
        }
        // 多条时自动滚动
        if (searchList.size > 1) {
            b.searchContext.startFlipping()
        }
    }

    override fun getCanScrollChange(): Boolean = false

    override fun getMarginBottom(): Int = 0

    override fun bind(controller: LegoController) {
        controller as HomeBlockSearchController
        // Each emission replaces the whole hint list, including with null, which empties the
        // flipper.
        controller.searchResult.observe(this) { bindSearchList(this, it) }
    }

    /**
     * Resumes flipping on reattach, but only with two or more hints; a single hint stays still.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val b = binding
        if (!b.searchContext.isFlipping) {
            if (b.searchContext.childCount > 1) {
                b.searchContext.startFlipping()
            }
        }
    }

    /**
     * Stops flipping while the view is off-window; onAttachedToWindow restarts it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val b = binding
        if (b.searchContext.isFlipping) {
            b.searchContext.stopFlipping()
        }
    }

    override fun onScrollChange(scrollY: Int, oldScrollY: Int) = Unit

    companion object {
        const val zeroIndex = 0

        fun bindSearchList(
            v: HomeBlockSearchProView, searchList: List<SearchEntity>?
        ) {
            v.searchList = searchList
            v.setSearchContent(searchList.orEmpty())
        }
    }
}
