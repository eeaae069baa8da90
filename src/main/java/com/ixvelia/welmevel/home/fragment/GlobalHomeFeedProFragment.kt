/*
 * Runs a home feed page: a pull-to-refresh layout wraps a RecyclerView in a two-column staggered
 * grid, fed by a ConcatAdapter whose parts are rebuilt from the repository's module list. Two
 * kinds of part exist: lego component adapters, and the waterfall controller's adapter. Refresh
 * and load-more go through the controller, which calls back onWaterfallLoadFinished, which ends
 * the spinners through updateRefreshState. A scroll listener moves the lego block's header into a
 * sticky container, reports offsets to the host and to scroll-change views, and starts load-more
 * near the end. Everything registered in onViewCreated is undone in onDestroyView, before binding
 * is dropped.
 */
package com.ixvelia.welmevel.home.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.ixvelia.welmevel.base.ui.BaseFragment
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.adapter.LegoSingleItemAdapter
import com.ixvelia.welmevel.home.controller.HomeBlockWaterFallProController
import com.ixvelia.welmevel.home.controller.LoadResult
import com.ixvelia.welmevel.home.databinding.FragmentGlobalTravelHomeProBinding
import com.ixvelia.welmevel.home.repository.HomeModulesRepository as HomeRepository
import com.ixvelia.welmevel.home.view.pro.HomeBlockHeaderProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockNewHeaderProView
import com.ixvelia.welmevel.home.widget.CustomBGRecyclerView
import com.ixvelia.welmevel.lego.ComponentLoader as LegoManager
import com.ixvelia.welmevel.lego.LegoRegistry
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent
import com.ixvelia.welmevel.popup.PopupRegistry as PopupCache
import com.ixvelia.welmevel.popup.PopupHelper as PopupQuery
import com.ixvelia.welmevel.widget.refresh.CustomClassicsHeader
import com.ixvelia.welmevel.widget.refresh.CustomNewRefreshHeader
import lego.LegoController as BlockLifecycleListener
import lego.BlockView as ScrollChangeView
import app.tracking.HomepageReporter as PageReporter
import homereport.ScrollMonitor
import listener.BackToTopCallback as HomeTabPage
import component.ComponentFactory2 as LifecycleAdapter
import listener.HomeInteractionListener as OnInteractionListener
import kotlin.math.max
import kotlin.reflect.full.a_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mathutil.MathUtil
import viewutil.addStatusBarPadding

/**
 * Implements HomeTabPage through backToTop, so the tab host can scroll this page back to its first
 * item.
 */
class GlobalHomeFeedProFragment : BaseFragment(R.layout.fragment_global_travel_home_pro), HomeTabPage {

    /**
     * Set in onCreateView and cleared in onDestroyView; each method that runs after the view may
     * be gone returns early when it is null.
     */
    @JvmField
    internal var binding: FragmentGlobalTravelHomeProBinding? = null
    /**
     * Assigned in onViewCreated; onDestroyView checks isInitialized, because the view can be
     * destroyed before that assignment.
     */
    internal lateinit var homeRecyclerView: CustomBGRecyclerView
    internal lateinit var layoutManager: StaggeredGridLayoutManager
    /**
     * The adapter whose header can move into the sticky container; while it is null, the scroll
     * listener only reports a suppressed offset of 0.
     */
    internal var legoAdapter: LegoSingleItemAdapter? = null
    @JvmField
    internal var listener: OnInteractionListener? = null
    internal var refreshHeader: CustomNewRefreshHeader? = null
    /**
     * Target of updateScrollChange and of the quarter-rate scroll offset; while it is null,
     * updateScrollChange does nothing.
     */
    internal var scrollChangeListener: ScrollChangeView? = null
    internal var concatAdapter: ConcatAdapter? = null
    /**
     * Created lazily by getController and dropped in onDestroyView, so a new view gets a
     * controller bound to its own viewLifecycleOwner.
     */
    internal var controller: HomeBlockWaterFallProController? = null
    /**
     * Last vertical scroll offset of the list, in pixels, never negative.
     */
    internal var scrollOffset = 0

    /**
     * Bound to the main looper; onDestroyView removes all of its pending callbacks.
     */
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * Ordered parts of the ConcatAdapter; the scroll listener sums their item counts in this order
     * to find the lego block's flat position.
     */
    internal val adapters = mutableListOf<RecyclerView.Adapter<*>>()
    /**
     * Receive the start, resume, pause and destroy events forwarded by refreshByType.
     */
    internal val waterfallListeners = mutableListOf<BlockLifecycleListener>()
    /**
     * Load-more starts once the last visible item is within this many items of the end; for 40
     * items, at position 32 or later.
     */
    private val loadMoreThreshold = 8
    @JvmField
    internal var locale = ""
    @JvmField
    internal var stickyScale = 1.0f
    private var stickyTolerance = 1
    /**
     * True from onViewCreated until the view lifecycle first reaches RESUMED.
     */
    internal var firstLayout = true
    internal val logBuilder = StringBuilder()
    private var edgeSpacing = 20

    /**
     * True from a pull-to-refresh until updateRefreshState finishes the refresh.
     */
    internal var refreshPending = false
    @JvmField
    internal var scrollRatio = 0f
    /**
     * Whether the lego header currently sits in the sticky container rather than in its list item.
     */
    private var headerShown = false

    /**
     * Fails fast with a RuntimeException unless the host context implements OnInteractionListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers lego components with the application before any view is built.
        LegoManager.registerComponents(requireActivity().application)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        binding = FragmentGlobalTravelHomeProBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Undoes onViewCreated: unregisters the receivers, returns the header to its item, removes
     * listeners and the decoration, and detaches the adapter so the list holds no adapters.
     * Binding is cleared last, because hideLegoHeader still reads it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(loginReceiver)
            LocalBroadcastManager.getInstance(it).unregisterReceiver(logoutReceiver)
        }

        hideLegoHeader()

        if (::homeRecyclerView.isInitialized) {
            homeRecyclerView.removeOnScrollListener(waterfallScrollListener)
            homeRecyclerView.removeOnChildAttachStateChangeListener(fullSpanAttachListener)
            homeRecyclerView.removeItemDecoration(waterfallEdgeDecoration)
            homeRecyclerView.adapter = null
        }

        concatAdapter = null
        legoAdapter = null
        controller = null
        adapters.clear()
        waterfallListeners.clear()

        handler.removeCallbacksAndMessages(null)
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Handles a one-shot routing request passed in the arguments, then queries the home page popup
     * on every resume.
     */
    override fun onResume() {
        super.onResume()
        arguments?.let {
            if (it.containsKey(ARG_BUSINESS_TYPE)) {
                val businessType = it.getString(ARG_BUSINESS_TYPE)
                // Missing locale or params keys become empty strings before they are put in the
                // extras.
                val locale = if (it.containsKey(ARG_LOCALE)) {
                    it.getString(ARG_LOCALE)
                } else {
                    ""
                }
                val params = if (it.containsKey(ARG_PARAMS)) {
                    it.getString(ARG_PARAMS)
                } else {
                    ""
                }

                // Only train, hotel and flight route; any other business type routes nowhere, but
                // the arguments are still cleared.
                when (businessType) {
                    "train" -> {
                        val nextAction =
                            a_2.T("train", "entrance").apply {
                                val b = Bundle()
                                b.putString("locale", locale)
                                b.putString("params", params)
                                addExtras(b)
                            }
                        nextAction.routeFromContext(requireContext())
                    }

                    "hotel" -> {
                        val nextAction =
                            a_2.T("hotel", "page").apply {
                                val b = Bundle()
                                b.putString("locale", locale)
                                b.putString("params", params)
                                addExtras(b)
                            }
                        nextAction.routeFromContext(requireContext())
                    }

                    "flight" -> {
                        val nextAction =
                            a_2.T("flight", "entrance").apply {
                                val b = Bundle()
                                b.putString("locale", locale)
                                b.putString("params", params)
                                addExtras(b)
                            }
                        nextAction.routeFromContext(requireContext())
                    }
                }
            }
            // Clearing the arguments keeps the next resume from routing again.
            arguments?.clear()
        }
        PopupQuery.queryPopup(requireActivity(), "homePage", viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Per-view state is reset, because the fragment instance can outlive several views.
        firstLayout = true
        scrollOffset = 0
        // dp to pixels, rounded to nearest: at density 2.75, 8 × 2.75 + 0.5 = 22.5, so 22 px.
        edgeSpacing = (WATERFALL_EDGE_SPACING_DP * requireContext().resources.displayMetrics.density + 0.5f).toInt()
        locale = "auto"

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            loginReceiver,
            IntentFilter().apply {
                addAction(LOGIN_KEY)
            }
        )
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            logoutReceiver,
            IntentFilter().apply {
                addAction(LOGOUT_KEY)
            }
        )

        binding!!.statusBar.addStatusBarPadding()
        binding!!.stickyHeaderContainer.isVisible = false
        binding!!.headerContainer.removeAllViews()
        // Kept at least 1 px: at density 0.75, 1 × 0.75 + 0.5 = 1.25, so 1 px.
        stickyTolerance =
            max(1, (STICKY_Y_TOLERANCE_DP * requireContext().resources.displayMetrics.density + 0.5f).toInt())
        // Kept in a field so other code can reach the installed refresh header.
        refreshHeader = CustomNewRefreshHeader(requireContext(), null)
        binding!!.refreshLayout.setRefreshHeader(
            refreshHeader!!,
            RecyclerView.LayoutParams.MATCH_PARENT,
            (48 * requireContext().resources.displayMetrics.density + 0.5f).toInt()
        )
        // The footer is a CustomClassicsHeader, 76 dp high.
        binding!!.refreshLayout.setRefreshFooter(
            CustomClassicsHeader(requireContext(), null),
            RecyclerView.LayoutParams.MATCH_PARENT,
            (76 * requireContext().resources.displayMetrics.density + 0.5f).toInt()
        )
        // Posted so it runs after the first layout and resets the scroll-change view to offset 0.
        binding!!.topLayout.post(Runnable { updateScrollChange(true) })
        // If the controller does not start a refresh, updateRefreshState ends the pull at once so
        // the spinner does not stay.
        binding!!.refreshLayout.setOnRefreshListener {
            refreshPending = true
            val started = getController().refresh(::onWaterfallLoadFinished)
            if (!started) {
                updateRefreshState()
            }
        }
        // Asks the controller for the page after its current one; the result comes back through
        // onWaterfallLoadFinished.
        binding!!.refreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            getController().let { it.loadPage(it.page + 1, ::onWaterfallLoadFinished) }
        })
        binding!!.refreshLayout.setOnMultiListener(
            object : SimpleMultiListener() {
                override fun onHeaderMoving(
                    header: RefreshHeader?,
                    isDragging: Boolean,
                    percent: Float,
                    offset: Int,
                    headerHeight: Int,
                    maxDragHeight: Int
                ) {
                    scrollRatio = percent
                }
            })

        layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        homeRecyclerView = binding!!.homeRecycler.apply {
            // With saving off, the list does not restore its own scroll state when the view is
            // recreated.
            isSaveEnabled = false
            resId = R.color.home_global_new_bg
            // The list's spaceTop is 80 dp, in pixels.
            val spaceTop = (HEADER_HEIGHT_DP * requireContext().resources.displayMetrics.density + 0.5f).toInt()
            this.spaceTop = spaceTop
            layoutManager = this@GlobalHomeFeedProFragment.layoutManager
            // With no item animator, items change without animation, so the positions the scroll
            // listener reads do not lag behind.
            itemAnimator = null
            setHasFixedSize(false)
            clipToPadding = false
            overScrollMode = View.OVER_SCROLL_NEVER
            addItemDecoration(waterfallEdgeDecoration)
            addOnScrollListener(waterfallScrollListener)
            addOnChildAttachStateChangeListener(fullSpanAttachListener)
        }

        val legoEntries = LegoRegistry.entries
        // distinctUntilChanged rebuilds the adapters only when the module list differs from the
        // last one by equals.
        HomeRepository.moduleListLiveData.distinctUntilChanged().observe(viewLifecycleOwner) { modules ->
            concatAdapter = buildAdapters(modules, legoEntries)
            // The lego blocks' list is set already: setting it again would detach (release) its blocks
            if (homeRecyclerView.adapter !== concatAdapter) homeRecyclerView.adapter = concatAdapter
        }

        // Clears the popup registry each time a new view is created.
        PopupCache.registry.clear()

        PageReporter.reportPageRefreshShow(locale)
        // Runs once, on the first resume of the view lifecycle
        val viewLifecycle = viewLifecycleOwner.lifecycle
        viewLifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    // Removed before doing anything else, so this only runs on the first resume.
                    viewLifecycle.removeObserver(this)
                    firstLayout = false
                }
            }
        )
    }

    /**
     * Hides the sticky header, stops any fling, makes the staggered grid repack its columns, and
     * scrolls to the top. The header is reset after the next layout pass.
     */
    override fun backToTop() {
        binding ?: return
        hideLegoHeader()
        homeRecyclerView.stopScroll()
        layoutManager.invalidateSpanAssignments()
        layoutManager.scrollToPositionWithOffset(0, 0)
        homeRecyclerView.scrollToPosition(0)
        homeRecyclerView.post(Runnable { resetLegoHeader() })
    }

    /**
     * Internal access to the lazily created controller.
     */
    internal fun obtainController(): HomeBlockWaterFallProController = getController()

    /**
     * Needs a live view: viewLifecycleOwner throws when there is none, so this must run between
     * onCreateView and onDestroyView.
     */
    private fun getController(): HomeBlockWaterFallProController {
        return controller ?: HomeBlockWaterFallProController(requireContext(), viewLifecycleOwner).also {
            controller = it
        }
    }

    /**
     * Refreshes from login or logout broadcasts. Unlike a pull, it never creates a controller;
     * with none, it only ends any running refresh or load.
     */
    fun refreshAll() {
        binding ?: return
        hideLegoHeader()
        // Re-enables load-more, which a successful load with no more data had turned off.
        binding!!.refreshLayout.setNoMoreData(false)
        val started = controller?.refresh(::onWaterfallLoadFinished) ?: false
        if (!started) {
            updateRefreshState()
        }
    }

    /**
     * Fills adapters from scratch. With modules and registered components,
     * GlobalHomeFeedUpdateAction builds the parts. Otherwise only the controller's waterfall
     * adapter is used, and a refresh starts at once.
     */
    private fun buildAdapters(
        modules: List<*>,
        legoEntries: Map<*, *>,
    ): ConcatAdapter {
        adapters.clear()
        waterfallListeners.clear()
        if (modules.isNotEmpty() && legoEntries.isNotEmpty()) {
            // One adapter per module with a registered component, in the module list's order
            @Suppress("UNCHECKED_CAST")
            GlobalHomeFeedUpdateAction(this, legoEntries as LinkedHashMap<String, ILegoComponent>, 0).invoke(modules)
            // An existing ConcatAdapter is returned as is, so the observer sees the same reference
            // and leaves the list's adapter alone.
            return concatAdapter ?: ConcatAdapter(adapters)
        }
        val controller = getController()
        adapters.add(controller.adapter)
        val started = controller.refresh(::onWaterfallLoadFinished)
        if (!started) {
            updateRefreshState()
        }
        return ConcatAdapter(adapters)
    }

    /**
     * Forwards a lifecycle event to the lego blocks and to the waterfall listeners. Each runs in
     * its own main-thread coroutine tied to the fragment lifecycle, over a copy of its list, so a
     * rebuild during iteration does not disturb the loop.
     */
    fun refreshByType(type: HomeFeedMarker) {
        binding ?: return
        lifecycleScope.launch(Dispatchers.Main) {
            // Each LifecycleAdapter found is treated as a LegoSingleItemAdapter to reach its
            // legoController.
            adapters.toList()
                .filterIsInstance<LifecycleAdapter>()
                .forEach { lifecycleAdapter ->
                    when (type) {
                        HomeFeedMarker.Resume -> (lifecycleAdapter as LegoSingleItemAdapter).legoController.onResume()
                        HomeFeedMarker.Pause -> (lifecycleAdapter as LegoSingleItemAdapter).legoController.onPause()
                        HomeFeedMarker.Destroy -> (lifecycleAdapter as LegoSingleItemAdapter).legoController.onDestroy()
                        HomeFeedMarker.Start -> (lifecycleAdapter as LegoSingleItemAdapter).legoController.onStart()
                    }
                }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            waterfallListeners.toList().forEach { blockListener ->
                when (type) {
                    HomeFeedMarker.Resume -> blockListener.onResume()
                    HomeFeedMarker.Pause -> blockListener.onPause()
                    HomeFeedMarker.Destroy -> blockListener.onDestroy()
                    HomeFeedMarker.Start -> blockListener.onStart()
                }
            }
        }
    }

    /**
     * Ends whichever of refresh or load-more the layout is in. A load ends with no more data when
     * the controller reports none; a missing controller counts as none.
     */
    internal fun updateRefreshState() {
        val binding = binding ?: return
        val hasMore = controller?.hasMore ?: false
        if (binding.refreshLayout.state == RefreshState.Refreshing) {
            refreshPending = false
            binding.refreshLayout.finishRefresh()
        }

        if (binding.refreshLayout.state == RefreshState.Loading) {
            if (hasMore) {
                this.binding!!.refreshLayout.finishLoadMore()
            } else {
                this.binding!!.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Puts the header back in its list item and parks the sticky container hidden at the bottom of
     * the header container. Without a lego adapter, or while the repository is not loading the
     * list, it does a full hide instead.
     */
    internal fun resetLegoHeader() {
        binding ?: return
        val adapter = legoAdapter
        if (adapter == null || !HomeRepository.isListLoading) {
            hideLegoHeader()
            return
        }
        adapter.restoreHeaderView()
        headerShown = false
        binding!!.stickyHeaderContainer.removeAllViews()
        binding!!.stickyHeaderContainer.translationY = binding!!.headerContainer.bottom.toFloat()
        binding!!.stickyHeaderContainer.isVisible = false
        adapter.updateHeaderView()
        // Suppressed, so the scroll-change view is set back to offset 0.
        updateScrollChange(true)
    }

    /**
     * Completion callback for every controller refresh or page load. Only a successful load with
     * no more data turns load-more off; a failed load leaves it on so the user can retry.
     */
    internal fun onWaterfallLoadFinished(result: LoadResult) {
        binding?.let { currentBinding ->
            if (result.success && !result.hasMore) {
                currentBinding.refreshLayout.setNoMoreData(true)
            }
            updateRefreshState()
        }
    }

    /**
     * headerShown and the offset reset happen even without a binding, so the state is consistent
     * when the view comes back.
     */
    internal fun hideLegoHeader() {
        if (binding != null) {
            legoAdapter?.resetHeaderView()
            binding!!.stickyHeaderContainer.removeAllViews()
            binding!!.stickyHeaderContainer.translationY = binding!!.headerContainer.bottom.toFloat()
            binding!!.stickyHeaderContainer.isVisible = false
        }
        headerShown = false
        updateScrollChange(true)
    }

    /**
     * Depth-first search in child order; returns the first block header view found, or null.
     */
    internal fun findBlockHeader(view: View?): ScrollChangeView? {
        if (view == null) return null
        if (view is HomeBlockNewHeaderProView) return view as ScrollChangeView
        if (view is HomeBlockHeaderProView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val found = findBlockHeader(view.getChildAt(i))
                if (found != null) return found
            }
        }
        return null
    }

    /**
     * Tells the scroll-change view how far the sticky header has risen, in pixels of header
     * container height. A suppressed call, no binding, or a list that is not loading all send 0.
     * Any exception from the listener is printed instead of thrown.
     */
    internal fun updateScrollChange(
        suppressed: Boolean = false,
        stickBottom: Float? = null,
        stickTop: Float? = null
    ) {
        val listener = scrollChangeListener ?: return
        var offset = 0
        if (!suppressed && binding != null && HomeRepository.isListLoading) {
            val bottom = stickBottom ?: binding!!.headerContainer.bottom.toFloat()
            // With no top given, top equals bottom, so range becomes 1 and progress 0.
            val top = stickTop ?: bottom
            val range = (bottom - top).coerceAtLeast(1f)

            // How far the sticky header has moved from the bottom towards the top, as 0..1
            val progress =
                MathUtil.clamp(
                    (bottom - MathUtil.clamp(binding!!.stickyHeaderContainer.translationY, top, bottom)) / range,
                    0f,
                    1f
                )

            // Example: bottom 300, top 180, translationY 240 gives (300 − 240) / 120 = 0.5; with a
            // header 200 high, the offset is 100.
            val headerHeight = binding!!.headerContainer.height.toFloat().coerceAtLeast(1f)
            offset = (headerHeight * progress).toInt().coerceAtLeast(0)
        }
        runCatching { listener.onScrollChange(0, offset) }
            .onFailure { it.printStackTrace() }
    }

    /**
     * On each scroll it does three things in order: places the sticky header, reports the offset
     * to the host and may start load-more, then forwards the offset to scroll-change views.
     */
    private val waterfallScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                ScrollMonitor.onScroll()
                val totalScrollY =
                    recyclerView.computeVerticalScrollOffset().coerceAtLeast(0)
                binding?.let { currentBinding ->
                    val legoAdapter = legoAdapter
                    // No lego adapter, or a list that is not loading, means no sticky header, only
                    // a reset of the scroll-change offset.
                    if (legoAdapter == null) {
                        updateScrollChange(true)
                    } else if (!HomeRepository.isListLoading) {
                        updateScrollChange(true)
                    } else if (dy == 0) {
                        if (!headerShown) {
                            updateScrollChange(true)
                        }
                    } else {
                        // Re-syncs headerShown with the container: if the container was emptied
                        // elsewhere, the header is not shown; if it has children while not shown,
                        // the header is put back in its item.
                        if (headerShown && currentBinding.stickyHeaderContainer.childCount == 0) {
                            headerShown = false
                        }
                        if (!headerShown && currentBinding.stickyHeaderContainer.childCount != 0) {
                            legoAdapter.restoreHeaderView()
                        }
                        legoAdapter.updateHeaderView()
                        // Resting place of the sticky container: the bottom of the header
                        // container.
                        val stickHeight = currentBinding.headerContainer.bottom.toFloat()
                        // Highest position of the sticky header: one header height above the
                        // bottom of the header container, but not above its top
                        val stickLimit = binding?.let { current ->
                            val top = current.headerContainer.top.toFloat()
                            val headerHeight = legoAdapter.stickyHeaderHeight().takeIf { it > 0 }
                                ?: current.stickyHeaderContainer.height.takeIf { it > 0 }
                            if (headerHeight != null) {
                                (current.headerContainer.bottom.toFloat() - headerHeight).coerceAtLeast(top)
                            } else {
                                top
                            }
                        } ?: 0f

                        // Flat position of the lego item in the ConcatAdapter: with parts of 1 and
                        // 3 items before it, it is 4.
                        var legoPosition = RecyclerView.NO_POSITION
                        var offset = 0
                        for (adapter in adapters) {
                            if (adapter === legoAdapter) {
                                legoPosition = offset
                                break
                            }
                            offset += adapter.itemCount
                        }

                        // If the lego adapter is not among the parts, the header goes back to its
                        // item and the container is hidden.
                        if (legoPosition == RecyclerView.NO_POSITION) {
                            if (headerShown) {
                                legoAdapter.restoreHeaderView()
                                headerShown = false
                            }
                            currentBinding.stickyHeaderContainer.translationY = stickHeight
                            currentBinding.stickyHeaderContainer.isVisible = false
                            updateScrollChange(true)
                        } else {
                            // The first real position among the per-span first visible positions,
                            // or NO_POSITION.
                            val firstVisible = if (::layoutManager.isInitialized) {
                                layoutManager.findFirstVisibleItemPositions(IntArray(layoutManager.spanCount))
                                    .filter { it != RecyclerView.NO_POSITION }
                                    .firstOrNull()
                                    ?: RecyclerView.NO_POSITION
                            } else {
                                RecyclerView.NO_POSITION
                            }
                            // Null when the lego item is off screen and has no view, so the
                            // positions below are null too.
                            val holder =
                                homeRecyclerView.findViewHolderForAdapterPosition(legoPosition)
                            val itemTop = holder?.itemView?.top
                            val itemBottom = holder?.itemView?.bottom
                            // Where the sticky strip starts inside the lego item, in list
                            // coordinates.
                            val stickTop = itemTop?.plus(legoAdapter.stickyOffset)
                            val headerHeight = legoAdapter.stickyHeaderHeight().takeIf { it > 0 }
                            // Bottom of the sticky strip; without a known header height, the item
                            // bottom.
                            val stickyEnd =
                                if (stickTop != null && headerHeight != null)
                                    stickTop + headerHeight
                                else
                                    itemBottom
                            // True while the lego item overlaps the list vertically.
                            val isDataVisible =
                                itemTop != null && itemBottom != null && itemBottom > 0 &&
                                    itemTop < homeRecyclerView.height
                            // True while the whole strip, with tolerance, lies inside the list, so
                            // the header can stay in its item.
                            val isInsideStickRange =
                                isDataVisible &&
                                    (stickTop ?: Int.MIN_VALUE) >= -stickyTolerance &&
                                    (stickyEnd ?: Int.MAX_VALUE) <= homeRecyclerView.height + stickyTolerance
                            // The first visible item lies past the lego item, so the item has
                            // scrolled above the top.
                            val isRecycledHeader =
                                firstVisible != RecyclerView.NO_POSITION &&
                                    firstVisible > legoPosition
                            val scrollingDown = dy > 0
                            val scrollingUp = dy < 0
                            // Follows the strip within stickLimit..stickHeight: with stickHeight
                            // 300 and stickLimit 180, stickTop −50 gives 250, −200 gives 180, and
                            // 20 gives 300.
                            val targetTranslation =
                                if (stickTop == null) {
                                    stickLimit
                                } else {
                                    MathUtil.clamp(stickTop + stickHeight, stickLimit, stickHeight)
                                }

                            // Shows the header only while scrolling down, once the strip has left
                            // the list and the item has either passed the top or reached it within
                            // tolerance.
                            if (!headerShown) {
                                val reachedTop =
                                    isDataVisible && (stickTop ?: Int.MAX_VALUE) <= stickyTolerance
                                if (scrollingDown && !isInsideStickRange && (isRecycledHeader || reachedTop)) {
                                    // One resetHeaderView retry; if the header is still not ready,
                                    // the container stays hidden.
                                    var ready = legoAdapter.isHeaderReady()
                                    if (!ready) {
                                        legoAdapter.resetHeaderView()
                                        ready = legoAdapter.isHeaderReady()
                                    }
                                    if (!ready) {
                                        currentBinding.stickyHeaderContainer.translationY = stickHeight
                                        currentBinding.stickyHeaderContainer.isVisible = false
                                        updateScrollChange(true)
                                    } else {
                                        headerShown = true
                                        // A header whose item is gone is pinned at stickLimit;
                                        // otherwise it follows the strip.
                                        currentBinding.stickyHeaderContainer.translationY =
                                            if (isRecycledHeader) stickLimit else targetTranslation
                                        currentBinding.stickyHeaderContainer.isVisible = true
                                        updateScrollChange(false, stickHeight, stickLimit)
                                    }
                                } else {
                                    currentBinding.stickyHeaderContainer.translationY = stickHeight
                                    currentBinding.stickyHeaderContainer.isVisible = false
                                    updateScrollChange(true)
                                }
                            } else if (scrollingUp && isInsideStickRange) {
                                if (headerShown) {
                                    legoAdapter.restoreHeaderView()
                                    headerShown = false
                                }
                                currentBinding.stickyHeaderContainer.translationY = stickHeight
                                currentBinding.stickyHeaderContainer.isVisible = false
                                updateScrollChange(true)
                            } else {
                                currentBinding.stickyHeaderContainer.translationY =
                                    if (isRecycledHeader) stickLimit else targetTranslation
                                currentBinding.stickyHeaderContainer.isVisible = true
                                updateScrollChange(false, stickHeight, stickLimit)
                            }
                        }
                    }
                }

                scrollOffset = totalScrollY
                // The host restyles the home tab from the total offset.
                listener?.refreshHomeTabStyle(totalScrollY)
                // Load-more only while scrolling down, when the controller is idle and has more
                // pages, using the highest last visible position across both spans.
                if (dy > 0) {
                    val controller = controller
                    if (controller != null && !controller.loading && controller.hasMore) {
                        val concatAdapter = concatAdapter
                        if (concatAdapter != null) {
                            val lastVisible =
                                layoutManager.findLastVisibleItemPositions(IntArray(layoutManager.spanCount))
                                    .maxOrNull()
                                    ?: RecyclerView.NO_POSITION
                            if (lastVisible != RecyclerView.NO_POSITION &&
                                lastVisible >= concatAdapter.itemCount - loadMoreThreshold
                            ) {
                                controller.loadPage(
                                    controller.page + 1,
                                    this@GlobalHomeFeedProFragment::onWaterfallLoadFinished
                                )
                            }
                        }
                    }
                }

                // The top scroll-change view gets a quarter of the offset (400 px gives 100); the
                // first child of each lego content view gets the full offset.
                val scrollY = scrollOffset
                val scrollView = scrollChangeListener
                if (scrollView != null && scrollView.canScrollChange) {
                    scrollView.onScrollChange(0, scrollY / 4)
                }

                adapters.toList().forEach { adapter ->
                    val lego = adapter as? LegoSingleItemAdapter
                    if (lego != null) {
                        val group = lego.contentView as? ViewGroup
                        if (group != null && group.childCount != 0) {
                            val child = (lego.contentView as ViewGroup).getChildAt(0)
                            (child as? ScrollChangeView)
                                ?.takeIf { it.canScrollChange }
                                ?.onScrollChange(0, scrollY)
                        }
                    }
                }
            }
        }

    /**
     * Sets the span on every attach, because a holder's adapter can change between attaches. With
     * no controller, no adapter matches, so every item is full span.
     */
    private val fullSpanAttachListener =
        object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Every item outside the waterfall adapter spans both columns
                homeRecyclerView.getChildViewHolder(view).apply {
                    (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let { params ->
                        params.isFullSpan = bindingAdapter !== controller?.adapter
                    }
                }
            }

            // Required by the interface; nothing to undo on detach.
            override fun onChildViewDetachedFromWindow(view: View) {
                // No-op
            }
        }

    /**
     * Adds outer margins to waterfall items only: the left column gets edgeSpacing on its left,
     * the right column on its right, and the edge between them gets none.
     */
    private val waterfallEdgeDecoration =
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val holder = parent.findContainingViewHolder(view) ?: return
                // Items from the lego adapters get no offsets.
                if (holder.bindingAdapter !== controller?.adapter) {
                    return
                }
                val layoutParams = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
                if (layoutParams.spanIndex == 0) {
                    outRect.left = edgeSpacing
                } else {
                    outRect.right = edgeSpacing
                }
            }
        }

    /**
     * Registered with the local broadcast manager in onViewCreated and unregistered in
     * onDestroyView; a login event refreshes the whole feed.
     */
    private val loginReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {
                refreshAll()
            }
        }

    /**
     * A logout event refreshes the feed the same way as a login event.
     */
    private val logoutReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {
                refreshAll()
            }
        }

    /**
     * Argument keys, broadcast actions and sizes in dp; each dp size is turned into pixels as dp ×
     * density + 0.5, rounded down.
     */
    companion object {
        private val ARG_BUSINESS_TYPE = "businessType"
        private val ARG_LOCALE = "locale"
        private val ARG_PARAMS = "params"

        private val WATERFALL_EDGE_SPACING_DP = 8

        private val STICKY_Y_TOLERANCE_DP = 1

        private val HEADER_HEIGHT_DP = 80

        private val LOGIN_KEY = "login"
        private val LOGOUT_KEY = "logout"
    }
}

// Names this page uses for the views of fragment_global_travel_home_pro
internal val FragmentGlobalTravelHomeProBinding.statusBar get() = statusView
/**
 * The sticky header container and searchViewContainer are the same view.
 */
internal val FragmentGlobalTravelHomeProBinding.stickyHeaderContainer get() = homeBlockSearchViewContainer
internal val FragmentGlobalTravelHomeProBinding.searchViewContainer get() = homeBlockSearchViewContainer
/**
 * headerContainer is the stick container; its top and bottom bound the sticky header's travel.
 */
internal val FragmentGlobalTravelHomeProBinding.headerContainer get() = stickContainer
internal val FragmentGlobalTravelHomeProBinding.refreshLayout get() = homeRefreshLayout
internal val FragmentGlobalTravelHomeProBinding.homeRecycler get() = recyclerView
/**
 * topLayout is the binding root, used to post the first offset reset.
 */
internal val FragmentGlobalTravelHomeProBinding.topLayout get() = root
internal val FragmentGlobalTravelHomeProBinding.bgHolder get() = ivBgHolder
