/*
 * Shows the home-page gold-coin block: a horizontal row of tabs, and under it a horizontal row of
 * products for the selected tab. bind takes the controller's list, sets the title and subtitle,
 * picks the selected tab and hands its products to submitProducts. A tab tap switches tabId and
 * calls the same method. tabId is the shared state: it drives the tab highlight, the product
 * adapter and the exposure reports that submitProducts sends for each product shown.
 */
package com.ixvelia.welmevel.home.view.pro

import app.adapter.AdapterWrapper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.adapter.HomeGcoinsListAdapter
import com.ixvelia.welmevel.home.adapter.HomeGcoinsTabAdapter
import com.ixvelia.welmevel.home.adapter.RecTabItemDecoration
import com.ixvelia.welmevel.home.controller.HomeBlockGcoinsController
import com.ixvelia.welmevel.home.databinding.HomeGcoinsListViewLayoutBinding
import com.ixvelia.welmevel.home.entity.HomeGcoinsBody
import com.ixvelia.welmevel.legocode.LifecycleView
import kotlin.reflect.full.a_2
import lego.BlockView
import lego.LegoController
import app.tracking.HomepageReporter
import app.tracking.fixHorizontalNestedScrollConflict

/**
 * 首页 Gcoins Block
 */
class HomeBlockGcoinsProView : LifecycleView<HomeBlockGcoinsController>, BlockView {

    internal val tabAdapter = HomeGcoinsTabAdapter()
    /**
     * Id of the selected tab; it is empty when no tab is selected or the selected tab has no id.
     */
    internal var tabId = ""

    private val binding = HomeGcoinsListViewLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Assigned in the constructor, before any click or bind can reach submitProducts.
     */
    internal lateinit var adapter: HomeGcoinsListAdapter
    internal var body: HomeGcoinsBody.HomeGcoinsBodyEntity? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        visibility = GONE

        val screenWidth = context.resources.displayMetrics.widthPixels
        val recycleHorizontalMargin = (12 * context.resources.displayMetrics.density + 0.5f).toInt()
        val nextProductMarginEnd = (context.resources.displayMetrics.density * 8 + 0.5f).toInt()
        // Each product card is two thirds of the screen width minus a 12dp and an 8dp margin. At
        // 1080px and density 3 the margins round to 36px and 24px, which gives (1080-36-24)*2/3 =
        // 680px with integer division.
        val itemWidth = (screenWidth - recycleHorizontalMargin - nextProductMarginEnd) * 2 / 3

        tabAdapter.selectedTabId = tabId
        tabAdapter.setHasStableIds(true)
        tabAdapter.setOnItemClickListener { quickAdapter, _, position ->
            val item = quickAdapter.getItem(position) ?: return@setOnItemClickListener
            // A tap on the tab that is already selected does nothing, so its products are not
            // submitted or reported again.
            if (tabId != item.tabId) {
                tabId = item.tabId ?: ""
                tabAdapter.selectedTabId = tabId
                tabAdapter.notifyDataSetChanged()
                adapter.tabId = tabId
                submitProducts(item.productList)
            }
        }
        val tabLm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.tabList.let {
            it.layoutManager = tabLm
            it.fixHorizontalNestedScrollConflict()
            it.adapter = tabAdapter
            val divider = RecTabItemDecoration(
                ContextCompat.getColor(context, android.R.color.transparent)
            )
            divider.dividerWidth = (8 * context.resources.displayMetrics.density + 0.5f).toInt()
            it.addItemDecoration(divider)
        }

        val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.productList.let {
            it.layoutManager = lm
            it.fixHorizontalNestedScrollConflict()
            adapter = HomeGcoinsListAdapter(itemWidth, tabId)
            // The click listener below and submitProducts work on the inner adapter, not on the
            // wrapper that is given to the RecyclerView.
            it.adapter = AdapterWrapper(adapter, null, ConcatAdapter.Config.DEFAULT).concatAdapter
        }
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            quickAdapter.getItem(position)?.detailLinkUrl?.let { jumpUrl ->
                a_2.U(jumpUrl).b(context)
            }
        }
    }

    override fun bind(controller: LegoController) {
        (controller as HomeBlockGcoinsController).gcoinsList.observe(this) { bean ->
            body = bean
            if (bean == null || bean.itemList.isEmpty()) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                setCommonUi(bean)
                // The first tab is used when no tab is flagged; when several are flagged the last
                // one wins, so flags on indices 1 and 3 select index 3.
                var selectIndex = 0
                for (index in bean.itemList.indices) {
                    val item = bean.itemList[index]
                    if (item.selected == true) {
                        selectIndex = index
                    }
                }
                val selectedModule = bean.itemList[selectIndex]
                // tabId must be set before submitProducts runs, because that method reports each
                // product under it.
                tabId = selectedModule.tabId ?: ""

                tabAdapter.selectedTabId = tabId
                tabAdapter.submitList(bean.itemList)
                tabAdapter.notifyDataSetChanged()
                submitProducts(selectedModule.productList)
            }
        }
    }

    private fun setCommonUi(bodyEntity: HomeGcoinsBody.HomeGcoinsBodyEntity) {
        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.home_white))
        binding.title.text = bodyEntity.title ?: ""
        if (bodyEntity.subTitle.isNullOrEmpty()) {
            binding.tvSubtitle.visibility = GONE
        } else {
            binding.tvSubtitle.visibility = VISIBLE
            binding.tvSubtitle.text = bodyEntity.subTitle ?: ""
        }
    }

    internal fun submitProducts(productList: List<HomeGcoinsBody.HomeGcoinsItemInfo>) {
        adapter.submitList(productList)
        adapter.notifyDataSetChanged()
        // The product row is scrolled back to its start, so a newly switched tab is not shown
        // mid-scroll.
        binding.productList.layoutManager?.scrollToPosition(0)
        // One exposure report is sent per product with the current tabId. A missing id becomes an
        // empty string and a missing ratio becomes 0f, and an empty list sends no reports.
        productList.forEach {
            HomepageReporter.reportCoinsMaxShow(
                tabId,
                it.productId ?: "",
                it.discountRatioCompare ?: 0f
            )
        }
    }

    override fun getCanScrollChange(): Boolean = false

    override fun getMarginBottom(): Int = 0

    override fun onScrollChange(scrollX: Int, scrollY: Int) {
        // 不需要任何处理
    }

}
