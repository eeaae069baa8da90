/*
 * Record banner for the home page: it inflates its layout, looks up the banner, indicator and tag
 * view, and sets up the banner with HomeRecordAdapter. Paging is manual, with rounded 16dp corners
 * and 6dp indicator dots spaced 3dp apart. A tap passes the record's jumpUrl to
 * a_2.U(...).routeFromContext when present and reports event 12252. Page changes go to a
 * HomeRecordPageListener that receives this view. bind only checks the controller type and
 * registers no observer.
 */
package com.ixvelia.welmevel.home.view.pro

import lego.LegoController
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.home.entity.BrowseEntity
import kotlin.reflect.full.a_2
import org.json.JSONObject
import app.home.block.HomeRecordPageListener
import com.ixvelia.banner.utils.BannerUtils
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.adapter.HomeRecordAdapter
import com.ixvelia.welmevel.home.controller.BaseHomeController
import com.ixvelia.welmevel.legocode.LifecycleView
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

/**
 * 首页记录 banner
 */
class HomeRecordProView constructor(
    context: Context, attrs: AttributeSet?
) : LifecycleView<BaseHomeController>(context, attrs) {

    internal val recordAdapter = HomeRecordAdapter()

    /**
     * Assigned in init after the layout is inflated; findViewById would find nothing before that
     * point.
     */
    internal val tagView: AppCompatTextView
    internal val banner: Banner<BrowseEntity, HomeRecordAdapter>

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Must come before the findViewById calls below, because they look up views from this
        // layout.
        inflate(context, R.layout.home_record_view_layout, this)
        banner = findViewById(R.id.banner)
        val indicator = findViewById<CircleIndicator>(R.id.indicator)
        tagView = findViewById(R.id.tv_tag)
        // ..
        banner.run {
            setAdapter(recordAdapter)
            // With auto loop off, pages change only when the user swipes.
            isAutoLoop(false)
            setScrollTime(1000)
            setBannerRound2(BannerUtils.dp2px(16f).toFloat())
            // The indicator is the separate CircleIndicator from the layout, found above.
            setIndicator(indicator, false)
            setIndicatorNormalColorRes(R.color.home_banner_indicator_normal_color)
            setIndicatorNormalWidth(BannerUtils.dp2px(6f))
            setIndicatorSelectedWidth(BannerUtils.dp2px(6f))
            setIndicatorHeight(BannerUtils.dp2px(6f))
            setIndicatorSpace(BannerUtils.dp2px(3f))
            setIndicatorSelectedColorRes(com.ixvelia.welmevel.design.R.color.design_white)
            // A tap opens the record's link (when it has one) and reports the footprint click
            // either way (HomeActionHandler's record branch).
            setOnBannerListener { item: BrowseEntity, _: Int ->
                item.jumpUrl?.let { a_2.U(it).routeFromContext(this@HomeRecordProView.context) }
                // Missing tag, goods id or title are sent as empty strings; the report is sent
                // whether or not jumpUrl is null.
                val json = JSONObject()
                    .put("bg", item.orderCenterTag.orEmpty())
                    .put("resourceID", item.goodsId.orEmpty())
                    .put("resourceName", item.title.orEmpty())
                DataReporter.nativeSend(12252, "APP-homepage", "click", "footprintIntent", json.toString())
            }
            addOnPageChangeListener(HomeRecordPageListener(this@HomeRecordProView))
        }
    }

    override fun bind(controller: LegoController) {
        // Only the cast runs; any other controller type throws ClassCastException.
        controller as BaseHomeController
    }

    companion object {
        const val zeroIndex = 0
    }
}
