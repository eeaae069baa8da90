/*
 * Hosts the home feed: a pull-to-refresh layout around a scroll view whose content is rebuilt from
 * the module list that HomeModulesRepository publishes. onViewCreated wires things up in order:
 * the login broadcast receiver, the bus handlers for refresh and back-to-top events, the refresh
 * header and footer, the scroll and drag listeners, and the observer that feeds applyModuleList.
 * onDestroyView undoes the receiver, the bus handlers and the handler queue before dropping
 * binding. applyModuleList turns each list entry into a view built by the registered component
 * with the same key. onResume recolours the status bar, routes once on launch arguments and
 * queries popups.
 */
package com.ixvelia.welmevel.home.fragment

import android.content.Context
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.ixvelia.welmevel.home.entity.ModuleListEntity
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent
import android.widget.FrameLayout
import android.content.BroadcastReceiver
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.distinctUntilChanged
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import listener.BackToTopCallback
import listener.HomeInteractionListener
import com.ixvelia.welmevel.lego.event.RefreshEvent
import com.ixvelia.welmevel.lego.event.ScrollEvent
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import app.tracking.HomepageReporter
import app.ui.StatusBarUtil
import app.util.net.AppUtils
import com.ixvelia.welmevel.base.ui.BaseFragment
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.databinding.FragmentGlobalTravelHomeBinding
import com.ixvelia.welmevel.home.repository.HomeModulesRepository
import com.ixvelia.welmevel.lego.ComponentEventBus
import com.ixvelia.welmevel.lego.ComponentLoader
import com.ixvelia.welmevel.lego.LegoRegistry
import com.ixvelia.welmevel.lego.event.BackTopEvent
import com.ixvelia.welmevel.lego.event.ReFreshActionEvent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponentEvent
import com.ixvelia.welmevel.popup.PopupHelper
import com.ixvelia.welmevel.popup.PopupRegistry
import com.ixvelia.welmevel.widget.refresh.CustomClassicsHeader
import com.ixvelia.welmevel.widget.refresh.CustomNewRefreshHeader
import kotlin.jvm.internal.Ref
import kotlin.reflect.full.a_2

class GlobalHomeFeedFragment : BaseFragment(R.layout.fragment_global_travel_home),
    BackToTopCallback {

    /**
     * Nulled in onDestroyView; freshEventAction and backToTop check it for null, so they do
     * nothing after that.
     */
    @JvmField
    var binding: FragmentGlobalTravelHomeBinding? = null
    /**
     * Cleared when a finishRefresh event arrives.
     */
    var refreshing = false
    var showWhiteBackground = false
    var interactionListener: HomeInteractionListener? = null
    /**
     * Main-looper handler created in onViewCreated; onDestroyView drops all of its pending work.
     */
    internal lateinit var handler: Handler
    /**
     * Set to "auto" in onViewCreated before the page-refresh report reads it.
     */
    var refreshMode = ""
    var refreshHeader: CustomNewRefreshHeader? = null
    var isPreloadMore = false
    var scrollOffset = 0f
    var lastScrollY = 0f
    var currentTab = -1
    var searchBlockView: View? = null
    /**
     * Reset to false on each module-list rebuild and set true by the one-shot resume observer in
     * onViewCreated.
     */
    var hasLoaded = false
    var componentEvent: ILegoComponentEvent? = null
    /**
     * Replaced in onViewCreated by 4dp in pixels, e.g. 4 × 3.0 + 0.5 = 12.5 → 12 at density 3.
     */
    var scrollThreshold = 8
    @JvmField
    var headerOffset = 0f
    @JvmField
    var headerAlpha = 1f
    /**
     * Reused between rebuilds: emptied, then filled with the comma-joined keys of the modules
     * actually shown.
     */
    val builder = StringBuilder()
    var backgroundDrawable: Drawable? = null
    var marginParams: ViewGroup.MarginLayoutParams? = null
    val matchWrapParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    internal val lazyHolderA = lazy { ScrollEvent(0, 0) }
    /**
     * Created on first use, then the same event is posted for every login broadcast.
     */
    internal val lazyHolderB = lazy { RefreshEvent(data = "home") }
    // A login refreshes the blocks, as a pull does
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            ComponentEventBus.post(lazyHolderB.value)
        }
    }

    /**
     * Maps the type string of a bus event to a refresh-layout action; unknown types are ignored,
     * and nothing runs once the view is gone.
     */
    private fun freshEventAction(event: ReFreshActionEvent) {
        val currentBinding = binding ?: return
        when (event.type) {
            "finishLoadMore" -> currentBinding.homeRefreshLayout.finishLoadMore()
            "finishLoadMoreDelay" -> currentBinding.homeRefreshLayout.finishLoadMore(500, true, false)
            "finishRefresh" -> {
                refreshing = false
                currentBinding.homeRefreshLayout.finishRefresh()
            }

            "finishLoadMoreWithNoMoreData" -> currentBinding.homeRefreshLayout.finishLoadMoreWithNoMoreData()
            "isPreloadMore_false" -> isPreloadMore = false
        }
    }

    /**
     * The event payload is ignored; every BackTopEvent scrolls to the top.
     */
    private fun backTopAction(event: BackTopEvent) {
        backToTop()
    }


    /**
     * Three cases: while the list isn't loading, the status bar and status view are white or
     * transparent according to showWhiteBackground; while loading with visable true, both go
     * transparent; while loading with visable false, nothing changes.
     */
    internal fun updateBackground(visable: Boolean) {

        if (!HomeModulesRepository.isListLoading) {
            val color =
                if (showWhiteBackground) requireContext().getColor(android.R.color.white) else requireContext().getColor(
                    android.R.color.transparent
                )
            StatusBarUtil.setStatusBarColor(this, color)
            binding!!.statusView.setBackgroundColor(
                if (showWhiteBackground) requireContext().getColor(android.R.color.white) else requireContext().getColor(
                    android.R.color.transparent
                )
            )
        }
        else if (visable) {
            StatusBarUtil.setStatusBarColor(this, requireContext().getColor(android.R.color.transparent))
            binding!!.statusView.setBackgroundColor(
                requireContext().getColor(android.R.color.transparent)
            )
        }

    }

    /**
     * Does nothing once the view is destroyed, because binding is null then.
     */
    override fun backToTop() {
        binding?.nestedScrollView?.smoothScrollTo(0, 0)
    }


    /**
     * The host activity must implement HomeInteractionListener; any other host fails at attach
     * with a RuntimeException.
     */
    override fun onAttach(
        context: Context
    ) {
        super.onAttach(context)
        if (context is HomeInteractionListener) {
            interactionListener = context
        } else {
            throw RuntimeException("$context must implement OnInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 组件在homefeed fragment中注册
        ComponentLoader.registerComponents(requireActivity().application)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Kept in the field so later callbacks can reach the views; the returned root is
        // rootLayout.
        binding = FragmentGlobalTravelHomeBinding.inflate(inflater, container, false)
        return binding!!.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Each unregister pairs with a register call in onViewCreated, once per view lifecycle.
        ComponentEventBus.unregister(
            ReFreshActionEvent::class,
            ::freshEventAction
        )

        ComponentEventBus.unregister(
            BackTopEvent::class,
            ::backTopAction
        )

        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(loginReceiver)


        // Clears every message and callback still queued on handler, since the view they were
        // posted for is going away.
        handler.removeCallbacksAndMessages(null)
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the host activity set in onAttach.
        interactionListener = null
    }

    override fun onResume() {
        super.onResume()
        // The status bar colour is re-applied on every resume, with visable true.
        updateBackground(true)

        // businessType picks one of three routes, and locale and params are passed along, each
        // defaulting to an empty string when its key is absent; any other business type routes
        // nowhere.
        arguments?.let { args ->
            if (args.containsKey("businessType")) {
                val businessType = args.getString("businessType")
                val locale = if (args.containsKey("locale")) args.getString("locale") else ""
                val params = if (args.containsKey("params")) args.getString("params") else ""
                when (businessType) {
                    "flight" -> {
                        a_2.T("flight", "entrance").apply {
                            addExtras(Bundle().apply {
                                putString("locale", locale)
                                putString("params", params)
                            })
                        }.routeFromContext(requireContext())
                    }

                    "hotel" -> {
                        a_2.T("hotel", "page").apply {
                            addExtras(Bundle().apply {
                                putString("locale", locale)
                                putString("params", params)
                            })
                        }.routeFromContext(requireContext())
                    }

                    "train" -> {
                        a_2.T("train", "entrance").apply {
                            addExtras(Bundle().apply {
                                putString("locale", locale)
                                putString("params", params)
                            })
                        }.routeFromContext(requireContext())
                    }
                }
            }
            // Arguments are cleared whenever present, whether or not they held businessType, so a
            // later resume does not route again.
            arguments?.clear()
        }

        // Popups for "homePage" are queried on every resume, tied to the view lifecycle.
        PopupHelper.queryPopup(requireActivity(), "homePage", viewLifecycleOwner)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listens only for the "login" action on the local broadcast manager; unregistered in
        // onDestroyView.
        LocalBroadcastManager.getInstance(requireContext()).also {
            val intentFilter = IntentFilter()
            intentFilter.addAction("login")
            it.registerReceiver(loginReceiver, intentFilter)
        }

        ComponentEventBus.register(
            ReFreshActionEvent::class,
            ::freshEventAction
        )

        ComponentEventBus.register(
            BackTopEvent::class,
            ::backTopAction
        )

        refreshMode = "auto"

        // 创建Handler
        handler = Handler(Looper.getMainLooper())

        binding!!.apply {
            AppUtils.addStatusBarPadding(statusView)

            refreshHeader = CustomNewRefreshHeader(requireContext(), null)
            // The header spans the full width (-1 is MATCH_PARENT) and is 48dp tall, rounded: at
            // density 2.75, 48 × 2.75 + 0.5 = 132.5 → 132 px.
            homeRefreshLayout.setRefreshHeader(refreshHeader!!, -1, (48 * requireContext().resources.displayMetrics.density + 0.5f).toInt())


            val customClassicsHeader = CustomClassicsHeader(requireContext(), null)
            // The footer is 76dp tall by the same rounding, e.g. 76 × 2 + 0.5 = 152.5 → 152 px at
            // density 2.
            homeRefreshLayout.setRefreshFooter(customClassicsHeader, -1, (76 * requireContext().resources.displayMetrics.density + 0.5f).toInt())

            // Posted to the view's message queue, so it runs after this method returns.
            ivBgHolder.post(GlobalHomeFeedRunnable(this@GlobalHomeFeedFragment, 2))

            // Refresh and load-more each get their own listener instance bound to this fragment.
            homeRefreshLayout.setOnRefreshListener(GlobalHomeFeedRefreshListener(this@GlobalHomeFeedFragment)::onFooterMoved)
            homeRefreshLayout.setOnLoadMoreListener(
                GlobalHomeFeedRefreshListener(this@GlobalHomeFeedFragment)::onHeaderMoved
            )

            // 监听滚动
            nestedScrollView.setOnScrollChangeListener(
                HomeScrollListener(this@GlobalHomeFeedFragment, Ref.IntRef(), 0)
            )

            // The header's drag offset and its release are both forwarded to this one shared scale
            // listener.
            val scaleListener = HomeScaleListener(this@GlobalHomeFeedFragment, 0)
            homeRefreshLayout.setOnMultiListener(object : SimpleMultiListener() {
                override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) =
                    scaleListener.RecyclerView(offset)

                override fun onHeaderReleased(header: RefreshHeader?, headerHeight: Int, maxDragHeight: Int) = scaleListener.onRelease()
            })

            // 初始化滚动阈值
            scrollThreshold = (4 * requireContext().resources.displayMetrics.density + 0.5f).toInt()
            // A placeholder that is full width and 48dp tall, tagged "HomeBlockSearch";
            // applyModuleList detaches it from any parent before each rebuild.
            searchBlockView =
                View(requireContext()).also {
                    it.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        (48 * requireContext().resources.displayMetrics.density + 0.5f).toInt()
                    )

                    it.tag = "HomeBlockSearch"
                }

            // 监听模块列表变化
            @Suppress("UNCHECKED_CAST")
            val blockMap = LegoRegistry.entries as Map<String, ILegoComponent>
            // distinctUntilChanged skips a list equal to the previous one, so the containers are
            // torn down and rebuilt only when the module list changes; delivery stops with the
            // view lifecycle.
            HomeModulesRepository.moduleListLiveData
                .distinctUntilChanged().observe(
                    viewLifecycleOwner,
                    Observer<List<ModuleListEntity>> { applyModuleList(it, blockMap) }
                )

            // Popup registrations are cleared for each new view, before onResume queries popups
            // again.
            PopupRegistry.registry.clear()

            // Reports with refreshMode, which is "auto" at this point.
            HomepageReporter.reportPageRefreshShow(refreshMode)

            // 观察者通过 observerRef 持有自身引用
            val lifecycle = viewLifecycleOwner.lifecycle
            // Runs once, on the first resume of the view lifecycle: the feed counts as loaded
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    lifecycle.removeObserver(this)
                    hasLoaded = true
                }
            })
        }
    }

    // The classic-feed branch of GlobalHomeFeedUpdateAction (kind 1), written out at its call site.
    fun applyModuleList(moduleList: List<ModuleListEntity>, components: Map<String, ILegoComponent>) {
                // Teardown comes first: the search placeholder is detached, per-feed state is
                // reset and the scroll view returns to the top, all before any new view is added.
                val currentFragment = this
                currentFragment.searchBlockView?.apply {
                    (parent as? ViewGroup)?.removeView(this)
                }
                currentFragment.hasLoaded = false
                currentFragment.currentTab = -1
                currentFragment.backgroundDrawable = null
                currentFragment.marginParams = null
                currentFragment.scrollOffset = 0f
                currentFragment.componentEvent = null
                currentFragment.backToTop()
                // Assumes a live view; the observer delivers only while the view lifecycle is at
                // least started, when binding is set.
                currentFragment.binding!!.apply {
                    stickContainer.removeAllViews()
                    scrollContainer.removeAllViews()
                    homeBlockSearchViewContainer.removeAllViews()
                    // The loading placeholder shows only while the repository is loading and the
                    // list has at least one entry.
                    ivBgHolder.visibility =
                        if (HomeModulesRepository.isListLoading && moduleList.isNotEmpty()) View.VISIBLE else View.GONE
                    currentFragment.builder.setLength(0)
                    var hasWaterfallModule = false
                    // Entries whose moduleKey has no registered component are skipped and leave no
                    // trace in builder or in the waterfall check. Example: keys
                    // [HomeBlockWaterfall, X] with only the first registered give builder
                    // "HomeBlockWaterfall," and turn load-more on.
                    moduleList.forEach { moduleEntity ->
                        val legoComponent = components[moduleEntity.moduleKey] ?: return@forEach
                        // While loading, every component gets the home background colour;
                        // otherwise it gets 0.
                        val backgroundResId =
                            if (HomeModulesRepository.isListLoading) R.color.home_global_new_bg else 0
                        // A null topMargin becomes 0; stick components go to stickContainer and
                        // the rest to scrollContainer, both in list order.
                        val componentView = legoComponent.onCreateComponent(
                            context = currentFragment.requireContext(),
                            topSpace = moduleEntity.topMargin ?: 0,
                            bg = backgroundResId,
                        )
                        if (legoComponent.isStickComponent) {
                            stickContainer.addView(componentView)
                        } else {
                            scrollContainer.addView(componentView)
                        }
                        // Every key gets a trailing comma, so the reported string ends with one.
                        currentFragment.builder.append(moduleEntity.moduleKey + ",")
                        // Either waterfall key turns load-more on below; without one, load-more is
                        // disabled.
                        if ("HomeBlockWaterfall" == moduleEntity.moduleKey ||
                            "HomeBlockWaterfallNew" == moduleEntity.moduleKey
                        ) {
                            hasWaterfallModule = true
                        }
                    }
                    // Follow-up work is posted to each container's queue only while loading, so it
                    // runs after the new children have been added.
                    if (HomeModulesRepository.isListLoading) {
                        stickContainer.post(
                            GlobalHomeFeedRunnable(
                                fragment = currentFragment,
                                kind = 3,
                            )
                        )
                        scrollContainer.post(
                            GlobalHomeFeedRunnable(
                                fragment = currentFragment,
                                kind = 4,
                            )
                        )
                    }
                    // Refresh is always enabled after a rebuild, and load-more only when a
                    // waterfall module was shown.
                    homeRefreshLayout.run {
                        setEnableRefresh(true)
                        setEnableLoadMore(hasWaterfallModule)
                    }
                    // Header text and progress colours follow the loading flag.
                    currentFragment.refreshHeader?.run {
                        setContentColor(HomeModulesRepository.isListLoading)
                        setProgressColor(HomeModulesRepository.isListLoading)
                    }
                    // Reports the keys shown, e.g. "HomeBlockSearch,HomeBlockWaterfall,".
                    HomepageReporter.reportHomePageShow(currentFragment.builder.toString())
                }
                return
    }
}
