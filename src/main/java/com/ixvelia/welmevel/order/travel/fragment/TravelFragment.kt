/*
 * Drives an itinerary screen by switching between loading, timeline list, empty, not-logged-in and
 * error sections as the view model's page data, entrance data and state flows arrive through the
 * observers and collectors set up in onViewCreated. Under the empty or not-logged-in layout it
 * embeds a hotel recommendation child fragment, shown when hotelViewModel reports a non-empty
 * list. Scrolling the timeline fades in the title bar and moves a sticky group header. Login and
 * logout local broadcasts reset the recommendation state, and logout also reloads. The coupon
 * controller is built per view, and its event bus registration is undone in onDestroyView and
 * onDestroy.
 */
package com.ixvelia.welmevel.order.travel.fragment

import app.action.ActionHandler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.ui.BaseFragment
import com.ixvelia.welmevel.discount.controller.HomeBlockCouponController
import com.ixvelia.welmevel.hothotel.fragment.HomeHotelFragment
import com.ixvelia.welmevel.hothotel.viewmodel.HomeHotelViewModel
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.databinding.FragmentTravelBinding
import com.ixvelia.welmevel.order.databinding.LayoutTravelQuickEntryItemBinding
import com.ixvelia.welmevel.order.travel.adapter.TravelTimelineAdapter
import com.ixvelia.welmevel.order.travel.entity.TravelBusinessEntranceEntity
import com.ixvelia.welmevel.order.travel.entity.TravelPageState
import com.ixvelia.welmevel.order.travel.entity.TravelWaitingTravelTipBodyDto
import com.ixvelia.welmevel.order.travel.utils.TravelReporter
import com.ixvelia.welmevel.order.travel.viewmodel.TravelViewModel
import com.ixvelia.welmevel.popup.PopupHelper
import com.ixvelia.welmevel.widget.refresh.CustomRefreshHeader
import app.state.ImageOptions
import app.billing.ImageLoader
import viewutil.addStatusBarPadding
import kotlinx.coroutines.launch
import org.json.JSONObject
import service.LoginService
import viewbinding.FragmentViewBindingDelegate
import java.util.ServiceLoader
import kotlin.math.min

class TravelFragment : BaseFragment(R.layout.fragment_travel) {

    val binding by FragmentViewBindingDelegate(FragmentTravelBinding::class.java)

    /**
     * Both view models are scoped to this fragment. The hotel child fragment is created with
     * useParentScopeViewModel set to true, and the hotels and failure LiveData of hotelViewModel
     * feed recommendedVisible here.
     */
    val travelViewModel: TravelViewModel by viewModels()
    val hotelViewModel: HomeHotelViewModel by viewModels()

    /**
     * Kept nullable so onDestroyView can drop it. initDiscountController then builds a fresh one
     * bound to the next viewLifecycleOwner.
     */
    private var discountController: HomeBlockCouponController? = null
    /**
     * Chooses the host for the recommended hotels: NO_LOGIN uses the not-logged-in layout's
     * recommended block, and EMPTY uses the empty layout's placeholder.
     */
    enum class RecommendedHotelScene {
        NO_LOGIN,
        EMPTY
    }

    /**
     * Guards registerEventBus so it runs once per controller, paired with the unregister in
     * onDestroyView and onDestroy.
     */
    private var discountControllerStarted = false
    /**
     * The scene that has been requested. updateRecommendedHotel combines it with
     * recommendedVisible, so a null value shows neither host.
     */
    var latestScene: RecommendedHotelScene? = null
    /**
     * The scene whose child fragment was last committed. It stops every hotels emission from
     * replacing the fragment again, and reload and the login receiver reset it so the next update
     * commits anew.
     */
    private var shownScene: RecommendedHotelScene? = null
    /**
     * True only after hotels emits a non-empty list. Failure, login and logout set it back to
     * false.
     */
    var recommendedVisible: Boolean = false
    /**
     * Lets the first onResume skip reloading, since onViewCreated already started a forced load.
     */
    private var resumedOnce: Boolean = false
    /**
     * Records whether the page was EMPTY just before a resume-triggered reload.
     */
    var emptyState: Boolean = false

    /**
     * Hides every section and resets the title bar to transparent. Callers then reveal one
     * section. If layoutTop has not been laid out yet, updateTitleBarAlpha(0) leaves the colour
     * untouched.
     */
    fun hideAllSections() {
        binding.layoutLoading.root.isGone = true
        binding.rvTravelList.isGone = true
        binding.layoutEmpty.root.isGone = true
        binding.layoutNoLogin.root.isGone = true
        binding.layoutError.root.isGone = true
        binding.layoutStickyHeader.root.isGone = true
        updateTitleBarAlpha(0)
    }

    /**
     * Holds each joined tag string already reported. It lives as long as the fragment instance, so
     * a recreated view does not report the same combination again.
     */
    val reportedTags = mutableSetOf<String>()

    /**
     * Rebuilds the entry row from scratch on each emission. removeAllViews comes first so repeated
     * emissions don't stack duplicate entries.
     */
    fun bindQuickEntries(entity: TravelBusinessEntranceEntity) {
        val quickEntries = entity.quickEntryList
        val container = binding.layoutEmpty.quickEntryContainer
        container.isVisible = quickEntries.isNotEmpty()
        container.removeAllViews()
        quickEntries.forEachIndexed { _, item ->
            val itemBinding = LayoutTravelQuickEntryItemBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                false
            )
            val itemView: LinearLayout = itemBinding.rootView
            // Null entries still inflate a view but are set to GONE, so they take no weighted
            // width.
            itemView.isVisible = item != null
            if (item != null) {
                // Icon priority is URL first, then the resource id, then no image.
                if (item.iconUrl.isNotBlank()) {
                    ImageLoader.load(itemBinding.ivEntry, item.iconUrl, ImageOptions.DEFAULT)
                } else if (item.iconResId != 0) {
                    itemBinding.ivEntry.setImageResource(item.iconResId)
                } else {
                    itemBinding.ivEntry.setImageDrawable(null)
                }
                // A blank or unparsable colour yields null and keeps the layout's default card
                // colour. For example "#FF8800" parses, while an unknown name makes
                // Color.parseColor throw, and that is caught here.
                val iconBackgroundColor = item.iconBackgroundColor
                    ?.takeIf { it.isNotBlank() }
                    ?.let { runCatching { Color.parseColor(it) }.getOrNull() }
                if (iconBackgroundColor != null) {
                    (itemView.getChildAt(0) as? CardView)?.setCardBackgroundColor(iconBackgroundColor)
                }
                itemBinding.tvEntry.text = item.businessName
                itemView.setOnClickListener {
                    tipHelper.openUrl(item.jumpUrl)
                }
            }
            // Zero width with weight 1 splits the row equally among visible entries. For example,
            // four visible entries each get a quarter of the container.
            val params = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1f
                gravity = Gravity.TOP
            }
            itemView.layoutParams = params
            container.addView(itemView)
        }

        // The exposure is reported only while the empty layout is visible. Null items and blank
        // tags are dropped before joining, so ["hotel", "", "train"] becomes "hotel,train".
        if (binding.layoutEmpty.root.isVisible) {
            val businessTags = quickEntries.mapNotNull { it?.businessTag }.filter { it.isNotBlank() }
            val businessTagValue = buildString {
                businessTags.forEachIndexed { index, tag ->
                    if (index > 0) append(",")
                    append(tag)
                }
            }
            // Set.add returns false for a string already seen, so each distinct combination is
            // sent once.
            if (businessTagValue.isNotBlank() && reportedTags.add(businessTagValue)) {
                val ext = JSONObject().apply {
                    put("businessTag", businessTagValue)
                }
                // A failure while reporting is printed and does not interrupt binding.
                runCatching {
                    DataReporter.nativeSend(
                        13264,
                        "APP-itinerary",
                        "show",
                        "kingkongModule",
                        ext.toString()
                    )
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }
    }

    /**
     * latestScene holds a single value, so at most one host becomes visible. Both hosts are hidden
     * when recommendedVisible is false or no scene is set.
     */
    fun updateRecommendedHotel() {
        val showNoLogin = latestScene == RecommendedHotelScene.NO_LOGIN && recommendedVisible
        val showEmpty = latestScene == RecommendedHotelScene.EMPTY && recommendedVisible
        binding.layoutNoLogin.layoutRecommended.root.isVisible = showNoLogin
        binding.layoutEmpty.recommendedPlaceholder.root.isVisible = showEmpty
        when {
            showNoLogin -> {
                showRecommendedHotel(
                    RecommendedHotelScene.NO_LOGIN,
                    binding.layoutNoLogin.layoutRecommended.hotelFrame.id
                )
            }

            showEmpty -> {
                showRecommendedHotel(
                    RecommendedHotelScene.EMPTY,
                    binding.layoutEmpty.recommendedPlaceholder.hotelFrame.id
                )
            }
        }
    }

    /**
     * The isAdded check avoids using childFragmentManager while detached. Returning early on an
     * unchanged scene prevents a new HomeHotelFragment on every hotels emission.
     */
    private fun showRecommendedHotel(scene: RecommendedHotelScene, containerId: Int) {
        if (!isAdded) return
        if (shownScene == scene) return
        shownScene = scene
        when (scene) {
            RecommendedHotelScene.NO_LOGIN,
            RecommendedHotelScene.EMPTY -> {
                // replace swaps out whatever is in the target container. commitAllowingStateLoss
                // lets this run even after the state has been saved.
                childFragmentManager.beginTransaction()
                    .replace(
                        containerId,
                        HomeHotelFragment().apply {
                            // autoRequest and useParentScopeViewModel are handed to the child.
                            // stateEventTag is put as an explicit null.
                            arguments = Bundle().also {
                                it.putString("tag", "order")
                                it.putString("showType", "行程空态-酒店推荐")
                                it.putBoolean("useParentScopeViewModel", true)
                                it.putBoolean("autoRequest", true)
                                it.putString("stateEventTag", null)
                            }
                        },
                        "travel_recommended_hotel"
                    )
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Shows the tip only for a non-null dto whose shouldInsertToList is true. Missing texts become
     * empty strings.
     */
    fun bindWaitingTip(dto: TravelWaitingTravelTipBodyDto?) {
        val noticeView = binding.layoutEmpty.waitingTravelTipView
        val showTipView = dto != null && dto.shouldInsertToList()
        noticeView.isVisible = showTipView
        // The explicit null check lets dto be smart-cast for the bind call below.
        if (dto == null || !showTipView) return
        noticeView.bind(
            dto.mainTip.orEmpty(),
            dto.subTip.orEmpty(),
            {
                tipHelper.openUrl(dto.jumpUrl)
            }
        )
    }

    /**
     * Reuses the existing controller, or creates one tied to the current view lifecycle.
     * getOperationList is requested again on every call, even when the controller is reused.
     */
    fun initDiscountController() {
        val controller = discountController ?: HomeBlockCouponController(viewLifecycleOwner).also {
            discountController = it
            val benefitView = binding.layoutEmpty.newUserBenefitView
            val lifecycleOwner = viewLifecycleOwner
            // Attach the controller once and forward its benefit data to the view
            if (benefitView.controller !== it) {
                benefitView.controller = it
                // The observer uses viewLifecycleOwner, so it stops when the view is destroyed.
                it.couponPosition.observe(lifecycleOwner) { data ->
                    benefitView.bindBenefit(data)
                }
            }
        }
        if (!discountControllerStarted) {
            controller.registerEventBus()
            discountControllerStarted = true
        }
        controller.getOperationList()
    }

    /**
     * Created on first click or tip use and kept for the fragment's lifetime.
     */
    val tipHelper by lazy { ActionHandler(this) }

    /**
     * The 36dp header height is converted to pixels with rounding. For example, density 3.0 gives
     * 36*3+0.5 = 108.5, which becomes 108.
     */
    fun initRefreshHeader() {
        binding.refreshLayout.setRefreshHeader(
            CustomRefreshHeader(requireContext(), null),
            ViewGroup.LayoutParams.MATCH_PARENT,
            (36 * requireContext().resources.displayMetrics.density + 0.5f).toInt()
        )
    }

    /**
     * Built once per fragment instance and reused by each new view's RecyclerView.
     */
    val timelineAdapter by lazy {
        TravelAdapterSupplier(this, 2).invoke() as TravelTimelineAdapter
    }

    /**
     * Only does work while the list is visible; otherwise it just hides the header.
     */
    fun updateStickyHeader() {
        if (binding.rvTravelList.isVisible) {
            val layoutManager = binding.rvTravelList.layoutManager as? LinearLayoutManager ?: return
            val firstPos = layoutManager.findFirstVisibleItemPosition()
            val dataList = timelineAdapter.items
            val pos = if (firstPos != RecyclerView.NO_POSITION && dataList.isNotEmpty()) {
                // Clamps the layout position to the data, in case the layout manager reports a row
                // past the current list.
                firstPos.coerceAtMost(dataList.lastIndex)
            } else RecyclerView.NO_POSITION
            // Walk upwards from the first visible row to the nearest group header
            val groupTitle = if (pos != RecyclerView.NO_POSITION) {
                var found: String? = null
                var index = pos
                // The loop stops after index 0. Types 2 and 3 count as group headers. For example,
                // with rows [header "A", item, item] and row 2 first visible, it walks back to 0
                // and finds "A".
                while (index > RecyclerView.NO_POSITION) {
                    val candidate = dataList[index]
                    if (candidate.itemType == 2 || candidate.itemType == 3) {
                        found = candidate.groupTitle
                        break
                    }
                    index--
                }
                found
            } else null
            if (groupTitle.isNullOrEmpty()) {
                binding.layoutStickyHeader.root.isGone = true
                return
            }
            binding.layoutStickyHeader.root.isVisible = true
            binding.layoutStickyHeader.titleText.text = groupTitle
            // Falls back to measuredHeight because the header may not have been laid out yet right
            // after being made visible.
            val stickyHeight = binding.layoutStickyHeader.root.height
                .takeIf { it > 0 } ?: binding.layoutStickyHeader.root.measuredHeight
            // Push the sticky header up when the next group header reaches it
            var offset = 0f
            val childCount = binding.rvTravelList.childCount
            for (i in 0 until childCount) {
                val child = binding.rvTravelList.getChildAt(i)
                val childPos = binding.rvTravelList.getChildAdapterPosition(child)
                if (childPos == RecyclerView.NO_POSITION || childPos >= dataList.size) continue
                val childItem = dataList[childPos]
                if (childItem.itemType != 2 && childItem.itemType != 3) continue
                // Header rows at or above the top are skipped. The first header below it pushes
                // the sticky view up. For example, with a sticky height of 120, a header at top 80
                // gives offset -40, while one at top 200 gives min(0, 80) = 0.
                if (child.top > 0) {
                    val delta = (child.top - stickyHeight).toFloat()
                    offset = min(0f, delta)
                    break
                }
            }
            binding.layoutStickyHeader.root.translationY = offset
            return
        }
        binding.layoutStickyHeader.root.isGone = true
    }

    /**
     * Alpha rises linearly with scroll. For example, topHeight 200 and scrollY 50 give 50*255/200
     * = 63 after integer division. The divider appears only at full opacity.
     */
    fun updateTitleBarAlpha(scrollY: Int) {
        val topHeight = binding.layoutTop.height
        // Before layout the height is 0, and returning here avoids dividing by zero.
        if (topHeight == 0) return
        val reachedTop = scrollY >= topHeight
        val alpha = if (reachedTop) 255 else scrollY * 255 / topHeight
        val bgColor = ColorUtils.setAlphaComponent(
            requireContext().getColor(android.R.color.white),
            alpha
        )
        binding.layoutTop.setBackgroundColor(bgColor)

        binding.viewTopDivider.isVisible = reachedTop
    }

    override fun onDestroyView() {
        // The controller is bound to this view's lifecycle; a new view gets a new controller.
        if (discountControllerStarted) {
            discountController?.unregisterEventBus()
            // Clearing the flag lets the next view's controller register again.
            discountControllerStarted = false
        }
        discountController = null
        super.onDestroyView()
    }

    /**
     * Unregisters only if the flag still shows a started controller. The two receivers registered
     * in onViewCreated are removed here, not in onDestroyView.
     */
    override fun onDestroy() {
        if (discountControllerStarted) {
            discountController?.unregisterEventBus()
            discountController = null
            discountControllerStarted = false
        }
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(logoutReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        // The popup query runs on every resume, including the first.
        PopupHelper.queryPopup(activity, "myTripPage", viewLifecycleOwner)
        if (!resumedOnce) {
            resumedOnce = true
            return
        }
        // Tries the default class loader first, then LoginService's own loader. Any exception
        // leads to null, and then no reload happens.
        val loginService = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (loginService != null && (loginService as LoginInterfaceImpl).isLoggedIn()) {
            // Captured before reloading, so it reflects the state that was on screen.
            emptyState = travelViewModel.pageState.value == TravelPageState.EMPTY
            reload(forceRefresh = false)
        }
    }

    /**
     * Clearing shownScene makes the next recommendation update commit the child fragment again.
     * Pull-to-refresh passes true, while resume and logout pass false.
     */
    fun reload(forceRefresh: Boolean) {
        shownScene = null
        travelViewModel.loadPage(forceRefresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unregistering first ensures a recreated view doesn't leave a second registration, which
        // would deliver each broadcast twice.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(logoutReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(logoutReceiver, IntentFilter().apply { addAction("logout") })
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(loginReceiver, IntentFilter().apply { addAction("login") })
        binding.layoutTop.addStatusBarPadding()
        activity?.window?.let { window ->
            WindowCompat.getInsetsController(window, window.decorView)?.apply {
                isAppearanceLightStatusBars = true
            }
        }
        binding.tvTitle.text = getString(R.string.app_70001_itinerary_title)
        binding.ivAllOrders.setImageResource(R.drawable.icon_travel_all_order)
        binding.ivService.setImageResource(R.drawable.icon_home_menu_service)
        binding.tvAllOrders.text = getString(R.string.app_70001_itinerary_nav_all_orders)
        binding.tvService.text = getString(R.string.app_70001_itinerary_nav_customer_service)

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        initRefreshHeader()
        binding.refreshLayout.setOnRefreshListener(OnRefreshListener { reload(forceRefresh = true) })
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvTravelList.layoutManager = layoutManager
        binding.rvTravelList.adapter = timelineAdapter
        binding.rvTravelList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The estimated scroll offset from the list top drives the title fade. The sticky
                // header is recomputed on the same event.
                val scrollY = recyclerView.computeVerticalScrollOffset()
                updateTitleBarAlpha(scrollY)
                updateStickyHeader()
            }
        })

        // Both recommendation hosts and the sticky header start hidden until data decides.
        binding.layoutEmpty.recommendedPlaceholder.root.isGone = true
        binding.layoutNoLogin.layoutRecommended.root.isGone = true
        binding.layoutStickyHeader.root.isGone = true

        binding.layoutEmpty.newUserBenefitView.setOnBenefitShow { }
        binding.layoutEmpty.newUserBenefitView.setOnBenefitClick { }

        // Each header and retry button gets a TravelClickListener with its own kind number.
        binding.cvService.setOnClickListener(TravelClickListener(this, 0))
        binding.cvAllOrders.setOnClickListener(TravelClickListener(this, 1))
        binding.layoutNoLogin.btnEmpty.setOnClickListener(TravelClickListener(this, 2))
        binding.layoutError.btnErrorRetry.setOnClickListener(TravelClickListener(this, 3))

        // Builds the timeline rows from the page and submits them (TravelFragmentActionHandler kind 5).
        travelViewModel.page.observe(viewLifecycleOwner, FunctionObserver(TravelFragmentActionHandler(this, 5)))
        travelViewModel.businessEntrance.observe(viewLifecycleOwner) { entity ->
            bindQuickEntries(entity)
        }
        // An empty or null list hides the recommendations, just as a failure does.
        hotelViewModel.hotels.observe(viewLifecycleOwner) { list ->
            recommendedVisible = !list.isNullOrEmpty()
            updateRecommendedHotel()
        }
        hotelViewModel.failure.observe(viewLifecycleOwner) {
            recommendedVisible = false
            updateRecommendedHotel()
        }

        // Each collector restarts whenever the view reaches STARTED and is cancelled below it.
        // Separate launches let the two flows collect concurrently.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                travelViewModel.pageState.collect(TravelStateCollector(this@TravelFragment, 0))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                travelViewModel.refreshEventsFlow.collect(TravelStateCollector(this@TravelFragment, 1))
            }
        }
        // These show events are sent each time a view is created.
        TravelReporter.reportEvent(13259, "show", "myItinerary", TravelReporter.buildLoginInfo())
        TravelReporter.reportEvent(13260, "show", "allOrders", TravelReporter.buildLoginInfo())
        TravelReporter.reportEvent(13262, "show", "customerService", TravelReporter.buildLoginInfo())
        // This initial forced load is why the first onResume skips reloading.
        travelViewModel.loadPage(true)
    }

    /**
     * Switches to the not-logged-in scene. Recommendations stay hidden until hotels emits again,
     * and the reload clears shownScene.
     */
    private val logoutReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            latestScene = RecommendedHotelScene.NO_LOGIN
            recommendedVisible = false
            reload(false)
        }
    }

    /**
     * Clears the scene state without reloading. After the first resume, onResume reloads when the
     * login service reports a logged-in user.
     */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            latestScene = null
            recommendedVisible = false
            shownScene = null
        }
    }
}
