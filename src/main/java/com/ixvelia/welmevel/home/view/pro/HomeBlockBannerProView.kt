/*
 * Shows the home-page banner carousel as one block. bind subscribes to the controller's banner
 * data, keeps only entries that have an image URL, and either fills the carousel or hides the
 * block. The carousel is started when the view is attached and stopped when it is detached, so
 * auto-play runs only while the view is in a window. The block starts GONE and becomes visible
 * only after a non-empty list arrives.
 */
package com.ixvelia.welmevel.home.view.pro

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.os.Bundle
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.adapter.HomeBannerAdapter
import com.ixvelia.welmevel.home.entity.BannerBodyEntity
import kotlin.reflect.full.a_2
import com.ixvelia.welmevel.home.controller.HomeBannerController
import com.ixvelia.welmevel.legocode.LifecycleView
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import lego.BlockView
import lego.LegoController

/**
 * 首页Banner
 */
class HomeBlockBannerProView : LifecycleView<HomeBannerController>, BlockView {

    private val banner: Banner<BannerBodyEntity.HomeBannerEntity, HomeBannerAdapter>
    private val indicator: RectangleIndicator

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        visibility = GONE
        // Inflating with this as the root adds the layout as a child, so the findViewById calls
        // below resolve inside it.
        inflate(context, R.layout.home_banner_view_layout, this)
        banner = findViewById(R.id.banner)
        indicator = findViewById(R.id.indicator)
    }

    override fun bind(controller: LegoController) {
        (controller as HomeBannerController).bannerData.observe(this) { list ->
            val nonNullList = list.orEmpty().filter { it.imgUrl != null }
            // Entries without an image were dropped above, so a list of three with one null imgUrl
            // shows two pages; a null list counts as empty.
            if (nonNullList.isEmpty()) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                // A new adapter is built on every emission and replaces the previous pages.
                banner.setAdapter(HomeBannerAdapter(nonNullList))
                // Each page shown is reported with its configuration
                banner.addOnPageChangeListener(app.home.block.BannerPageListener(nonNullList))
                // A tap opens the banner's page in the web container.
                banner.setOnBannerListener { data, _ ->
                    a_2.T("web", "home").apply {
                        addExtras(Bundle().apply { putString("url", data?.jumpUrl) })
                    }.routeFromContext(context)
                }
                // false keeps the indicator where the layout puts it (it is already a child there)
                banner.setIndicator(indicator, false)
            }
        }
    }

    override fun getMarginBottom(): Int = 0

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        banner.start()
    }

    override fun onDetachedFromWindow() {
        // Auto-play is stopped before the superclass detach runs, while the view is still
        // attached.
        banner.stop()
        super.onDetachedFromWindow()
    }

    override fun onScrollChange(scrollX: Int, scrollY: Int) {
        // 不需要任何处理
    }

    override fun getCanScrollChange(): Boolean = false
}
