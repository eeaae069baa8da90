/*
 * Recommended-hotel home block: it inflates its layout and sets up two horizontal lists, the tab
 * row and the hotel cards, and stays hidden until updateVisibility receives a body that has items.
 * bind keeps the controller and attaches four HomeHotelDataObserver instances, indices 0 to 3, to
 * its hotel list, city list, error and loading LiveData. selectedTab is shared state: the "more"
 * link uses it to pick the city whose list URL it opens. bind must run before the "more" link is
 * tapped, because the click handler reads the lateinit controller.
 */
package com.ixvelia.welmevel.home.view.pro

import lego.LegoController
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterWrapper
import app.home.block.FunctionObserver
import app.home.block.HomeHotelDataObserver
import app.home.block.HomeHotelItemClickListener
import lego.BlockView
import service.LoginService
import app.tracking.fixHorizontalNestedScrollConflict
import app.tracking.HomepageReporter
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.adapter.HomeHotelRecAdapter
import com.ixvelia.welmevel.home.adapter.HomeHotelRecTabAdapter
import com.ixvelia.welmevel.home.adapter.RecTabItemDecoration
import com.ixvelia.welmevel.home.controller.HomeBlockRecHotelController
import com.ixvelia.welmevel.home.databinding.HomeHotelRecViewLayoutBinding
import com.ixvelia.welmevel.home.entity.HomeHotelBody
import com.ixvelia.welmevel.legocode.LifecycleView
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.widget.GradientTailDrawable
import java.util.ServiceLoader

/**
 * 推荐酒店
 */
class HomeBlockRecHotelProView constructor(
    context: Context, attrs: AttributeSet?
) : LifecycleView<HomeBlockRecHotelController>(context, attrs), BlockView {
    /**
     * Inflated with attachToParent = true, so the layout root becomes a child of this view as soon
     * as the property is initialised.
     */
    internal val binding =
        HomeHotelRecViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stable IDs are turned on in init, so this adapter's getItemId must return a fixed id for
     * each tab.
     */
    internal val tabAdapter = HomeHotelRecTabAdapter()
    /**
     * Assigned inside init while the content list is set up, so it is ready once the constructor
     * finishes.
     */
    internal lateinit var adapter: HomeHotelRecAdapter

    // 动态计算 item 宽度（(屏幕宽度 - 间距) * 2 / 3）
    private val itemWidth: Int

    /**
     * Starts at 0, and init copies this Int into tabAdapter.selectedCityId. Because it is a copied
     * value, later changes here do not reach the adapter by themselves. The "more" click compares
     * it against cityId.
     */
    internal var selectedTab = 0
    /**
     * Set in bind; the "more" click handler reads it, so tapping before bind would throw
     * UninitializedPropertyAccessException.
     */
    internal lateinit var controller: HomeBlockRecHotelController

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Stays hidden until updateVisibility gets a non-null body with a non-empty itemList.
        visibility = View.GONE
        // Both margins are rounded from dp to px before they are subtracted. With widthPixels 1080
        // and density 3: 12dp gives 36, 8dp gives 24, and (1080 - 36 - 24) * 2 / 3 = 680 px.
        itemWidth = (context.resources.displayMetrics.widthPixels -
                (12 * context.resources.displayMetrics.density + 0.5f).toInt() -
                (context.resources.displayMetrics.density * 8 + 0.5f).toInt()) * 2 / 3
        // .. tabList
        tabAdapter.also {
            it.selectedCityId = selectedTab
            it.setHasStableIds(true)
            // The tab list gets listener index 0 and the content list gets index 1, both bound to
            // this view.
            it.setOnItemClickListener(HomeHotelItemClickListener(this, 0)::onItemClick)
        }
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false).also { manager ->
            binding.tabList.also {
                it.layoutManager = manager
                it.fixHorizontalNestedScrollConflict()
                it.adapter = tabAdapter
                // The spacing is transparent, so only the width matters: 8dp at density 3 is (24 +
                // 0.5).toInt() = 24 px.
                it.addItemDecoration(RecTabItemDecoration(ContextCompat.getColor(context, android.R.color.transparent)).apply {
                    dividerWidth = (8 * context.resources.displayMetrics.density + 0.5f).toInt()
                })
            }
        }
        // .. contentList
        val loginService = try {
            // Tries the default class loader first, then the loader that loaded LoginService
            // itself. Any exception from either lookup is printed and gives null.
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A missing service leaves isLogin null; a service that is not a LoginInterfaceImpl makes
        // this cast throw.
        val isLogin = loginService?.let { (it as LoginInterfaceImpl).isLoggedIn }
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false).also { manager ->
            binding.contentList.also {
                it.layoutManager = manager
                it.fixHorizontalNestedScrollConflict()
                adapter = HomeHotelRecAdapter(itemWidth)
                // Only an explicit true enables the adapter, so null (no service) counts as logged
                // out. The value is read once, here in the constructor.
                adapter.enabled = isLogin == true
                // The RecyclerView receives the wrapper's concatAdapter, not the raw
                // HomeHotelRecAdapter.
                it.adapter = AdapterWrapper(adapter, null, ConcatAdapter.Config.DEFAULT).concatAdapter
                adapter.setOnItemClickListener(HomeHotelItemClickListener(this@HomeBlockRecHotelProView, 1)::onItemClick)
            }
        }
    }

    /**
     * Builds a new GradientTailDrawable from three fixed colours, with the first and last the
     * same.
     */
    private fun getLabelDrawable(): GradientTailDrawable {
        return GradientTailDrawable(
            Color.parseColor("#FF4D00"),
            Color.parseColor("#FC8033"),
            Color.parseColor("#FF4D00")
        )
    }

    /**
     * Splits a comma-separated colour string. For example, "#FF0000,oops" logs the bad entry and
     * yields [red, red]; null or "" uses the two defaults.
     */
    private fun setCardBg(backgroundColor: String?) {
        val colorStrings = backgroundColor?.takeIf { it.isNotEmpty() }?.split(",") ?: listOf("#EDE5FF","#FFFFFF")
        // Entries that fail to parse are logged and dropped. The gradient needs two colors: a
        // single color fills the card, and none left falls back to the defaults.
        val colors = colorStrings.mapNotNull {
            try {
                Color.parseColor(it)
            } catch (e: Exception) {
                Log.d("HomeBlockRecHotelView", "e: =$e")
                null
            }
        }.let { if (it.size == 1) it + it else it }
            .ifEmpty { listOf(Color.parseColor("#EDE5FF"), Color.parseColor("#FFFFFF")) }
            .toIntArray()
        // The resource must be a GradientDrawable, or this cast throws ClassCastException.
        val background = ContextCompat.getDrawable(context, R.drawable.home_bg_rec_hotel) as GradientDrawable
        background.colors = colors
        binding.root.background = background
    }

    /**
     * Fills the title, link text and card background from the body; missing strings become empty.
     */
    private fun setCommonUi(body: HomeHotelBody.HomeHotelBodyEntity) {
        setCardBg(body.backgroundColor)
        binding.title.text = body.title.orEmpty()
        binding.more.visibility = View.VISIBLE
        binding.more.text = body.linkText.orEmpty()
        // ORs the flag in, so paint flags that are already set are kept.
        binding.more.paintFlags = binding.more.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The last hotel city of the selected tab decides the link; a click opens it and is reported
        binding.more.setOnClickListener {
            val url = controller.cityList.value?.lastOrNull { it.cityId == selectedTab }?.listLinkUrl.orEmpty()
            if (url.isNotEmpty()) {
                kotlin.reflect.full.a_2.U(url).b(context)
                HomepageReporter.reportRecommendedHotelClick(selectedTab, "more", "")
            }
        }
    }

    override fun onScrollChange(scrollY: Int, oldScrollY: Int) {
    }

    /**
     * Any controller that is not a HomeBlockRecHotelController throws ClassCastException here. All
     * four observers are tied to this view's lifecycle.
     */
    override fun bind(controller: LegoController) {
        controller as HomeBlockRecHotelController
        this.controller = controller
        controller.hotelList.observe(this, FunctionObserver(3, HomeHotelDataObserver(this, 0)))
        controller.cityList.observe(this, FunctionObserver(3, HomeHotelDataObserver(this, 1)))
        controller.errorState.observe(this, FunctionObserver(3, HomeHotelDataObserver(this, 2)))
        controller.loadingState.observe(this, FunctionObserver(3, HomeHotelDataObserver(this, 3)))
    }

    override fun getCanScrollChange(): Boolean = false

    override fun getMarginBottom(): Int = 0

    companion object {
        const val zeroIndex = 0

        /**
         * A null body or an empty itemList only hides the view and leaves the old title, link and
         * background in place. Otherwise the view is shown and its content refreshed.
         */
        fun updateVisibility(
            v: HomeBlockRecHotelProView, bodyEntity: HomeHotelBody.HomeHotelBodyEntity?
        ) {
            if (bodyEntity == null || bodyEntity.itemList.isEmpty()) {
                v.visibility = View.GONE
                return
            }
            v.visibility = View.VISIBLE
            v.setCommonUi(bodyEntity)
        }
    }
}
