/*
 * Shows a home-page flash-sale block. bind subscribes SecKillResultCallback objects, with codes 0
 * and 1, to the controller's result and error LiveData. applyResult feeds a result into setData,
 * which pages the goods into a ViewPager2, styles the title and more link from saleInfo, and sends
 * a show event. The block starts hidden and appears only once a result has goods. An empty result
 * hides it only while the adapter is still empty, so earlier pages stay on screen. reportClick
 * builds the matching click event.
 */
package com.welmevel.activities.seckill.pro

import app.click.DispatchClickListener
import app.home.block.FunctionObserver
import app.seckill.SecKillPageTransformer
import app.seckill.SecKillItemClickHandler
import app.seckill.SecKillResultCallback
import lego.BlockView
import lego.LegoController

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.welmevel.activities.R
import com.welmevel.activities.adapter.ViewBindingPagerAdapter
import com.welmevel.activities.controller.HomeSecKillHomeController
import com.welmevel.activities.entity.SecKillBodyEntity
import com.welmevel.activities.util.ListUtils
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.legocode.LifecycleView

import org.json.JSONArray
import org.json.JSONObject

class HomeSecKillHomeProView(context: Context, attrs: AttributeSet?) :
    LifecycleView<HomeSecKillHomeController>(context, attrs), BlockView {

    /**
     * Holds one entry per page from ListUtils.splitPages. An empty item list means nothing has
     * been shown yet.
     */
    val adapter = ViewBindingPagerAdapter(ArrayList())
    lateinit var titleView: AppCompatTextView
    lateinit var moreView: AppCompatTextView
    lateinit var viewPager: ViewPager2
    /**
     * Reset from saleInfo on every non-empty result, and empty when saleInfo or its URL is
     * missing.
     */
    var moreJumpUrl: String = ""
    /**
     * Kept so each later result removes the previous listener before adding a new one, leaving at
     * most one on the RecyclerView.
     */
    private var firstPageScrollListener: RecyclerView.OnScrollListener? = null

    init {
        // Uses match-parent width and wrap-content height.
        layoutParams = FrameLayout.LayoutParams(-1, -2)
        val view = LayoutInflater.from(context).inflate(R.layout.sec_kill_view_layout, this, true)
        titleView = view.findViewById(R.id.tv_title)
        moreView = view.findViewById(R.id.tv_more)
        viewPager = view.findViewById(R.id.vp_sec_kill)
        isVisible = false
        moreView.setOnClickListener(DispatchClickListener(8, context, this))
        adapter.clickListener = SecKillItemClickHandler(context, this)
    }

    override fun getCanScrollChange(): Boolean = false

    override fun getMarginBottom(): Int = 0

    override fun onScrollChange(dx: Int, dy: Int) {}

    override fun bind(controller: LegoController) {
        // Any other controller type makes this cast throw ClassCastException.
        controller as HomeSecKillHomeController
        controller.resultLiveData.observe(this, FunctionObserver(4, SecKillResultCallback(this, 0)))
        controller.errorLiveData.observe(this, FunctionObserver(4, SecKillResultCallback(this, 1)))
    }

    private fun setData(entity: SecKillBodyEntity.SecKillResult) {
        val secKillList = entity.saleGoodsList
        // Null and empty lists are treated alike, and earlier pages are kept if any exist.
        if (secKillList.isNullOrEmpty()) {
            if (adapter.items.size == 0) {
                isVisible = false
            }
            return
        }
        isVisible = true
        val goodsList = ArrayList<SecKillBodyEntity.SecKillEntity>().also {
            it.addAll(secKillList)
        }
        val pageList = ListUtils.splitPages(goodsList)
        // With several pages, clipping is turned off and the end padding is wider than the start,
        // so part of the next page shows at the edge.
        if (pageList.size > 1) {
            viewPager.clipToPadding = false
            viewPager.clipChildren = false
            viewPager.offscreenPageLimit = 1
            // Converts dp to pixels, rounding by adding 0.5 before truncating. At density 2.0: 16
            // gives 32.5, which becomes 32, and 35 gives 70.5, which becomes 70.
            val start = (16 * viewPager.context.resources.displayMetrics.density + 0.5f).toInt()
            val end = (35 * viewPager.context.resources.displayMetrics.density + 0.5f).toInt()
            viewPager.setPadding(start, 0, end, 0)
            viewPager.setPageTransformer(SecKillPageTransformer(viewPager, 0))
            // Index 0 of a ViewPager2 is its internal RecyclerView.
            val recyclerView = viewPager.getChildAt(0) as RecyclerView
            recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            firstPageScrollListener?.let { recyclerView.removeOnScrollListener(it) }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Keep the first page from being dragged past its start
                    if (viewPager.currentItem == 0 && dx < 0) {
                        recyclerView.scrollTo(0, 0)
                    }
                }
            }.also { firstPageScrollListener = it })
        } else {
            val margin = (16 * viewPager.context.resources.displayMetrics.density + 0.5f).toInt()
            viewPager.setPadding(margin, 0, margin, 0)
        }
        // The adapter is reattached on every call, then its pages are replaced and fully redrawn.
        viewPager.adapter = adapter
        adapter.items = pageList
        adapter.notifyDataSetChanged()

        moreJumpUrl = entity.saleInfo?.moreJumpUrl.orEmpty()
        titleView.text = entity.saleInfo?.activityTypeStr.orEmpty()
        entity.saleInfo?.moreText?.let {
            moreView.text = it
        }
        // The more link is hidden when the URL is null or empty, even if moreText was set above.
        moreView.visibility = if (entity.saleInfo?.moreJumpUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        entity.saleInfo?.run {
            frontColor?.let {
                // Color.parseColor throws on a malformed string, so the design primary colour is
                // used instead.
                try {
                    titleView.setTextColor(Color.parseColor(it))
                } catch (e: Throwable) {
                    titleView.setTextColor(ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_primary))
                }
            }
            backGroundColor?.let {
                // mutate keeps the colour change from reaching other users of the same drawable
                // resource.
                val moreDrawable = AppCompatResources.getDrawable(context, R.drawable.bg_view_more)?.mutate() as GradientDrawable
                val color = try {
                    Color.parseColor(it)
                } catch (e: Throwable) {
                    Color.parseColor("#F3F4F9")
                }
                moreDrawable.setColor(color)
                moreView.background = moreDrawable
            }
        }

        // Null ids go into the array as they are, but become empty in saleGoods. For example, ids
        // A, null and C give "A//C".
        val spuIdArray = JSONArray()
        val paramJO = JSONObject().apply {
            put("title", entity.saleInfo?.activityTypeStr)
            entity.saleGoodsList?.takeIf { it.isNotEmpty() }?.run {
                forEach {
                    spuIdArray.put(it.spuId)
                }
                put("saleGoods", joinToString("/") { it.spuId ?: "" })
            }
            put("spuid", spuIdArray)
            put("locale", LocaleProvider.getLocale())
            put("currency", LocaleProvider.getCurrency())
        }
        DataReporter.nativeSend(12248, "APP-homepage", "show", "flashSale", paramJO.toString())
    }

    companion object {

        const val defaultValue = 0

        @JvmStatic
        fun applyResult(view: HomeSecKillHomeProView, result: SecKillBodyEntity.SecKillResult?) {
            // A null result throws here.
            view.setData(result!!)
        }

        @JvmStatic
        fun reportClick(url: String?, title: String?, spuId: String?, isMore: Boolean) {
            val paramJO = JSONObject()
            // Both fields use one fixed label for the more link and another for items. For items,
            // clickContent carries the title instead.
            paramJO.put("clickType", if (isMore) "\u66f4\u591a" else "\u5546\u54c1")
            paramJO.put("clickContent", if (isMore) "\u66f4\u591a" else title)
            paramJO.put("url", url)
            paramJO.put("locale", LocaleProvider.getLocale())
            paramJO.put("currency", LocaleProvider.getCurrency())
            paramJO.put("spuid", spuId)
            DataReporter.nativeSend(12249, "APP-homepage", "click", "flashSale", paramJO.toString())
        }
    }
}
