/*
 * Shows the hot deals block: a looping banner on the left and two stacked images on the right,
 * sized from the screen width. The block stays hidden until setData gets a body with a non-empty
 * main list and both side items; any other input hides it again. Data arrives through the
 * controller's hotDealsSource or the static bindData, and both paths go through setData. The
 * banner's lifecycle observer is added only on the first successful setData.
 */
package com.ixvelia.welmevel.home.view.pro

import lego.LegoController
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.ixvelia.banner.utils.BannerUtils
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.adapter.HomeHotDealsAdapter
import com.ixvelia.welmevel.home.controller.HomeBlockHotDealsController
import com.ixvelia.welmevel.home.databinding.HomeBlockHotDealsBinding
import com.ixvelia.welmevel.home.entity.PopularDealListEntity
import com.ixvelia.welmevel.legocode.LifecycleView
import com.ixvelia.utils.AndroidUtils
import app.billing.ImageLoader
import app.home.block.HotDealsCallback
import app.imageload.ImageLoadOptions
import lego.BlockView
import app.tracking.HomepageReporter
import resource.ResourceUtils
import app.events2.ViewUtils2 as ViewEffects

@SuppressLint("ResourceType")
class HomeBlockHotDealsProView(context: Context, attrs: AttributeSet?) : LifecycleView<HomeBlockHotDealsController>(context, attrs), BlockView {

    private val binding: HomeBlockHotDealsBinding = HomeBlockHotDealsBinding.bind(LayoutInflater.from(context).inflate(R.layout.home_block_hot_deals, this))

    /**
     * Guards addBannerLifecycleObserver so repeated setData calls register the banner only once.
     */
    private var bannerLifecycleAdded = false

    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        visibility = View.GONE

        // Each column is half of the screen minus 32 dp. At 1080 px and density 3, width is (1080
        // − 96) / 2 = 492 and height is (492 − 24) / 2 = 234, so two images plus the 8 dp gap (234
        // + 234 + 24) match the square left block of 492.
        val width = (context.resources.displayMetrics.widthPixels - AndroidUtils.dpToPx(32, context)) / 2
        val height = (width - AndroidUtils.dpToPx(8, context)) / 2

        binding.layoutLeft.layoutParams.width = width
        binding.layoutLeft.layoutParams.height = width
        binding.imgFirst.layoutParams.width = width
        binding.imgFirst.layoutParams.height = height
        binding.imgSecond.layoutParams.width = width
        binding.imgSecond.layoutParams.height = height

        setBackgroundResource(com.ixvelia.welmevel.design.R.color.design_white)
        setPadding(0, 0, 0, AndroidUtils.dpToPx(16, context))
    }

    override fun getMarginBottom(): Int {
        return 0
    }

    override fun getCanScrollChange(): Boolean {
        return false
    }

    override fun bind(controller: LegoController) {
        controller as HomeBlockHotDealsController
        controller.hotDealsSource.observe(this) {
            // The emitted value is cast to a nullable body; null hides the block.
            setData(it as PopularDealListEntity.BodyEntity?)
        }
    }

    override fun onScrollChange(scrollX: Int, scrollY: Int) = Unit

    companion object {
        @JvmStatic
        fun bindData(view: HomeBlockHotDealsProView, data: PopularDealListEntity.BodyEntity?) {
            view.setData(data)
        }
    }

    private fun setData(data: PopularDealListEntity.BodyEntity?) {
        if (data != null) {
            val mainItemList = data.mainItemList
            // All four checks must pass; otherwise control falls through to the GONE at the end.
            if (mainItemList != null && !mainItemList.isEmpty() && data.firstItem != null && data.secondItem != null) {
                visibility = View.VISIBLE
                binding.tvTitle.text = data.title
                if (!bannerLifecycleAdded) {
                    // Needs the context to be a LifecycleOwner, or this cast throws.
                    binding.banner.addBannerLifecycleObserver(context as LifecycleOwner)
                    bannerLifecycleAdded = true
                }
                // A new adapter holding the whole main list is set on every call, replacing the
                // previous one.
                binding.banner.setAdapter(HomeHotDealsAdapter(data.mainItemList))
                // The banner waits 5000 ms per page, animates each change over 1000 ms and has 16
                // dp rounded corners converted with the system display metrics.
                binding.banner.setLoopTime(5000L)
                binding.banner.setScrollTime(1000)
                binding.banner.setBannerRound(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics))
                binding.banner.setIndicator(binding.indicator, false)
                binding.banner.setIndicatorNormalColorRes(R.color.home_indicator_normal)
                // Normal and selected dots are both 6 dp wide, 6 dp high and 3 dp apart, so they
                // differ only by color.
                binding.banner.setIndicatorNormalWidth(BannerUtils.dp2px(6f))
                binding.banner.setIndicatorSelectedWidth(BannerUtils.dp2px(6f))
                binding.banner.setIndicatorSelectedColorRes(com.ixvelia.welmevel.design.R.color.design_white)
                binding.banner.setIndicatorHeight(BannerUtils.dp2px(6f))
                binding.banner.setIndicatorSpace(BannerUtils.dp2px(3f))
                binding.banner.setOnBannerListener { _, _ -> }

                data.firstItem?.run {
                    // The first item reports with 2 and the second with 3 in this position, the
                    // rest of the values coming from the item itself.
                    HomepageReporter.reportDailyPromotionShow(priority, configId, jumpUrl, 2, 0)
                    // Image options come from a HotDealsCallback made with this view and 1; the
                    // second image uses 2.
                    ImageLoader.load(binding.imgFirst, imgUrl) { HotDealsCallback(this@HomeBlockHotDealsProView, 1)(this) as ImageLoadOptions }
                    binding.tvAdFirst.apply {
                        text = ResourceUtils.getString(R.string.app_70001_home_ad)
                        // The ad label shows only when advertisementMark is exactly true; false or
                        // null hides it.
                        visibility = if (advertisementMark == true) View.VISIBLE else View.GONE
                    }
                    binding.imgFirst.setOnClickListener { }
                    ViewEffects.addPressScale(binding.imgFirst, 0.03f)
                }

                data.secondItem?.run {
                    HomepageReporter.reportDailyPromotionShow(priority, configId, jumpUrl, 3, 0)
                    ImageLoader.load(binding.imgSecond, imgUrl) { HotDealsCallback(this@HomeBlockHotDealsProView, 2)(this) as ImageLoadOptions }
                    binding.tvAdSecond.apply {
                        text = ResourceUtils.getString(R.string.app_70001_home_ad)
                        visibility = if (advertisementMark == true) View.VISIBLE else View.GONE
                    }
                    binding.imgSecond.setOnClickListener { }
                    ViewEffects.addPressScale(binding.imgSecond, 0.03f)
                }
                // Returning here keeps the block visible; every failed check reaches the GONE
                // below.
                return
            }
        }
        visibility = View.GONE
    }
}
