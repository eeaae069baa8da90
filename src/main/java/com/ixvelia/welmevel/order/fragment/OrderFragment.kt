/*
 * Shows the signed-in user's orders with a tab row of order projects, a filter badge,
 * pull-to-refresh and paging, and an empty, error or login view when there is no list to show.
 * Requests go through OrderViewModel, and results come back to LiveData observers set up in
 * onViewCreated. Results checked against pageIndex 0 replace the list, while orderListLiveData
 * results are appended. selectedTab, pageIndex, needReload and the shared OrderFilterStorage cache
 * connect these steps. onResume, refreshAll and EventBus events all lead to updateLoginState,
 * which loads the first page or shows the signed-out view.
 */
package com.ixvelia.welmevel.order.fragment

import adapterhelper.ConcatAdapterWrapper
import android.content.IntentFilter
import android.os.Bundle
import android.os.Process
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apputil.AppUtils
import com.google.gson.Gson
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.ui.BaseFragment
import com.ixvelia.welmevel.hothotel.entity.HotelListEvent
import com.ixvelia.welmevel.hothotel.fragment.HomeHotelFragment
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.adapter.OptionBgAdapter
import com.ixvelia.welmevel.order.adapter.OrderCustomLoadMoreAdapter
import com.ixvelia.welmevel.order.adapter.OrderItemDecoration
import com.ixvelia.welmevel.order.adapter.OrderListAdapter
import com.ixvelia.welmevel.order.databinding.FragmentOrderBinding
import com.ixvelia.welmevel.order.entity.OrderEvent
import com.ixvelia.welmevel.order.entity.OrderFilterOptionEntity
import com.ixvelia.welmevel.order.entity.OrderListEntity
import com.ixvelia.welmevel.order.entity.OrderListReqBody
import com.ixvelia.welmevel.order.entity.OrderListResBody
import com.ixvelia.welmevel.order.entity.OrderResponseEntity
import com.ixvelia.welmevel.order.entity.SubscribeInfoEntity
import com.ixvelia.welmevel.order.viewmodel.OrderViewModel
import com.ixvelia.welmevel.popup.PopupHelper
import com.ixvelia.welmevel.widget.ToastUtils
import com.ixvelia.welmevel.widget.dialog.LoadingDialog
import com.ixvelia.welmevel.widget.refresh.CustomRefreshHeader
import com.ixvelia.imageloader.load
import com.ixvelia.storage.PreferenceStore
import com.tencent.mmkv.MMKV
import viewutil.addStatusBarPadding
import loadmore.LoadMoreCallback
import com.chad.library.adapter4.loadState.LoadState
import util.FilterOptions as OrderFilterStorage
import util.SingleEvent
import com.ixvelia.welmevel.order.entity.SubscribeSaveEntity
import service.ActivityHintSource
import service.LoginService
import statusbar.StatusBarUtils
import com.ixvelia.storage.StorageUtils
import viewutil.ViewUtils
import java.util.ServiceLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.libpag.PAGFile

class OrderFragment : BaseFragment(R.layout.fragment_order) {
    /**
     * Also used by OrderDeleteConfirmAction, which calls deleteOrder on it. The deleteResult
     * observer below handles the reply.
     */
    val viewModel: OrderViewModel by viewModels()
    private val binding by viewBinding(FragmentOrderBinding::bind)

    //为true时onResume中不再重新加载列表
    private var needReload = false;

    //历史酒店订单列表
    private var hotelFragmentAdded = false

    //空界面状态标记
    internal var hasEmptyState = false

    //选中的订单类型，默认全部
    internal var selectedTab = 0

    //加载更多控制
    internal val pageSize = 10
    /**
     * Counts pages already shown. loadFirstPage sets it to 0, and each non-empty page result adds
     * one, so 0 means the next first-page result replaces the adapter's items.
     */
    internal var pageIndex = 1

    //列表Adapter
    internal val orderAdapter = OrderListAdapter()

    //状态：登录用户广播接收者
    private val loginReceiver =
        OrderResultReceiver(this, 0)

    //状态：未登录用户广播接收者
    private val logoutReceiver =
        OrderResultReceiver(this, 1)

    //刷新合并
    private lateinit var loadMoreHelper: ConcatAdapterWrapper

    //订单筛选栏
    internal val tabAdapter = OptionBgAdapter()

    //当前页面是否可见
    private var isPageVisible = false

    //订单删除Loading
    lateinit var loadingDialog: LoadingDialog

    //设置页面滚动距离，改变头部背景色
    internal var scrollOffset: Int = 0

    /**
     * Fades the menu row and filter bar from transparent to opaque white across their combined
     * height. With threshold 200 px and offset 50, alpha is 50*255/200 = 63 after integer
     * division. Past the threshold, alpha is 255 and the divider shows. At or below it, the
     * divider is hidden. The early return while both views have no height also avoids dividing by
     * zero.
     */
    internal fun updateHeaderAlpha(offset: Int) {
        val threshold = binding.layoutFilter.height + binding.llMenus.height
        if (threshold == 0) return

        val diff = threshold - offset

        val color = requireContext().getColor(android.R.color.white)

        if (diff < 0) {
            val a = 255

            val newColor = ColorUtils.setAlphaComponent(color, a)
            binding.llMenus.setBackgroundColor(newColor)
            binding.layoutFilter.setBackgroundColor(newColor)

            binding.tvLine.visibility = View.VISIBLE
        } else {
            val a = (offset * 255 / threshold)

            val newColor = ColorUtils.setAlphaComponent(color, a)
            binding.llMenus.setBackgroundColor(newColor)
            binding.layoutFilter.setBackgroundColor(newColor)

            binding.tvLine.visibility = View.INVISIBLE
        }
    }

    //设置状态栏样式
    private fun updateStatusBarStyle() {
        // Only the visible page may restyle the window's status bar. isPageVisible is set in
        // onResume and cleared in onPause.
        if (!isPageVisible) {
            return
        }

        StatusBarUtils.setStatusBarColor(
            this,
            requireContext().getColor(android.R.color.transparent)
        )

        activity?.window?.let { window ->
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            // A light status bar appearance asks for dark icons over the transparent bar.
            controller?.isAppearanceLightStatusBars = true
        }
    }

    //初始化首屏刷新数据
    internal fun loadFirstPage() {
        // Always requests page 1 of the selected tab. Resetting pageIndex to 0 makes the observer
        // that checks pageIndex == 0 replace the list, after which pageIndex becomes 1.
        val orderListReqBody =
            OrderListReqBody(
                selectedTab,
                1,
                pageSize
            )
        pageIndex = 0

        //订单列表页面show埋点
        val payload = JSONObject().toString()
        // Sends a show event with an empty JSON object as payload each time the first page is
        // requested.
        DataReporter.nativeSend(10200, "APP-orderlist", "show", "orderlist", payload)
        viewModel.getOrderList(orderListReqBody)
    }

    /**
     * Central reload path. The first LoginService found through ServiceLoader decides whether
     * orders are fetched or the signed-out view is shown. A page-show event with a "status" field
     * is reported either way, and the hotel child fragment is added on the first call.
     */
    internal fun updateLoginState() {
        // Marks the list as loaded, so the next onResume keeps it. refreshAll, the
        // OrderFilterStorage.initialized reset and caller arguments clear it again.
        needReload = true

        val loginService: LoginService? = ServiceLoader.load(LoginService::class.java).firstOrNull()

        // If no LoginService is registered, the user counts as signed out.
        val isLogin = loginService?.isLoggedIn() == true

        if (isLogin) {
            loadFirstPage()
            viewModel.getServiceEntryConfig()
            //初始化埋点
            val helper = ServiceLoader.load(ActivityHintSource::class.java).firstOrNull()
            // Compares the activity index name of the first ActivityHintSource. With no provider,
            // isInvite is false.
            val isInvite =
                helper?.activityIndexName == "activity_invite_friend_send_coins"
            val defaulttab =
                selectedTab.toString()
            DataReporter.nativeSend(
                11907,
                "APP-orderlist",
                "show",
                "orderlist",
                JSONObject().apply {
                    put("defaulttab", defaulttab)
                    put("isInvite", if (isInvite) "yes" else "no")
                    put("status", "login")
                }.toString()
            )
        } else {
            // Signed out: stops any refresh spinner and leaves only the empty view visible, with
            // the filter bars, list and service entry hidden.
            binding.refreshLayout.finishRefresh()
            binding.layoutTop.isVisible = false
            binding.layoutFilter.isVisible = false
            binding.llLoading.isVisible = false
            binding.refreshLayout.isVisible = true
            binding.nsvEmpty.isVisible = true
            binding.rvList.isVisible = false
            binding.cvService.isVisible = false

            //未登录状态
            val helper = ServiceLoader.load(ActivityHintSource::class.java).firstOrNull()
            // Picks the activity artwork and hint text below. Each falls back to the default
            // not-logged-in image or string when the provider or its value is null.
            val hasActivityInfo = helper?.hasActivity() == true
            //活动邀请好友
            val isInvite = ServiceLoader.load(ActivityHintSource::class.java).firstOrNull()?.activityIndexName ==
                "activity_invite_friend_send_coins"

            DataReporter.nativeSend(
                11907,
                "APP-orderlist",
                "show",
                "orderlist",
                JSONObject().apply {
                    put("defaulttab", "")
                    put("isInvite", if (isInvite) "yes" else "no")
                    put("status", "notlogin")
                }.toString()
            )

            if (hasActivityInfo) {
                binding.layoutEmpty.emptyImage.load(
                    ServiceLoader.load(ActivityHintSource::class.java).firstOrNull()?.orderIntegralBgIcon
                        ?: com.ixvelia.welmevel.design.R.drawable.design_img_status_not_log_in
                )

                val logoutHint =
                    ServiceLoader.load(ActivityHintSource::class.java).firstOrNull()?.orderRewardHint
                        ?: AppUtils.getStringFromAppContext(R.string.app_70001_order_logout_hint)
                binding.layoutEmpty.tvEmptyHint.text = logoutHint
            } else {
                binding.layoutEmpty.emptyImage.setImageResource(com.ixvelia.welmevel.design.R.drawable.design_img_status_not_log_in)
                binding.layoutEmpty.tvEmptyHint.text =
                    AppUtils.getStringFromAppContext(R.string.app_70001_order_logout_hint)
            }
            binding.layoutEmpty.btnEmpty.isVisible = true
            binding.layoutEmpty.tvEmptyInfo.isVisible = false
            // The tag holds the last haveDate from onHotelListState, so recommendations appear
            // only after the hotel list has reported data.
            if (binding.layoutEmpty.llRecommended.tag == true) {
                binding.layoutEmpty.llRecommended.isVisible = true
            }
            // Lets a later hotel-list event show the recommendation block while this empty view is
            // up.
            hasEmptyState = true
            loadMoreHelper.loadStateAdapter?.loadState = LoadState.None
            binding.layoutEmpty.btnEmpty.text =
                AppUtils.getStringFromAppContext(R.string.app_70001_order_logout_btn)
            binding.layoutEmpty.btnEmpty.setOnClickListener(
                LoginClickListener(
                    isInvite,
                    this
                )
            )
            updateStatusBarStyle()
        }

        //加载历史酒店订单列表
        if (!hotelFragmentAdded) {
            hotelFragmentAdded = true

            childFragmentManager.beginTransaction()
                .replace(
                    R.id.hotel_frame,
                    HomeHotelFragment().apply {
                        arguments =
                            Bundle().apply {
                                putString("tag", "order")
                            }
                    }
                )
                .commitAllowingStateLoss()
        }
    }

    /**
     * Full reset: returns to the first tab, clears the shared filter cache and badge, shows the
     * loading view and reloads through updateLoginState. needReload is cleared first, but
     * updateLoginState sets it back to true. Subscription info is fetched again only for a
     * signed-in user.
     */
    internal fun refreshAll() {
        //除登录状态外，所有初始化变量
        selectedTab = 0
        tabAdapter.apply {
            selectedCode = 0
            notifyDataSetChanged()
        }
        // The cache is reached statically, so clearing it also affects any other code that reads
        // OrderFilterStorage.cache.
        OrderFilterStorage.cache.clear()
        updateSelectionBar()

        //刷新数据
        needReload = false
        finishLoading()
        updateLoginState()
        val loginService: LoginService? = ServiceLoader.load(LoginService::class.java).firstOrNull()

        val isLogin = loginService?.isLoggedIn() == true

        if (isLogin) {
            viewModel.subscribeInfo()
        }
    }

    /**
     * The badge shows whenever at least one filter entry is cached, however many there are.
     */
    private fun updateSelectionBar() {
        if (OrderFilterStorage.cache.size == 0) {
            binding.tvFilterBadge.isVisible = false
        } else {
            binding.tvFilterBadge.isVisible = true
        }
    }

    /**
     * Puts the page into its loading state. It shows the loading animation, hides the refresh
     * layout with the list and empty view, clears hasEmptyState and resets the footer. Callers
     * start the actual load afterwards.
     */
    internal fun finishLoading() {
        binding.llLoading.isVisible = true
        binding.refreshLayout.isVisible = false
        hasEmptyState = false
        loadMoreHelper.loadStateAdapter?.loadState = LoadState.None
        updateStatusBarStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both receivers are registered here and unregistered in onDestroyView, once per view.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(logoutReceiver, IntentFilter().apply {
                addAction("logout")
            })

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(loginReceiver, IntentFilter().apply {
                addAction("login")
            })

        binding.layoutTop.addStatusBarPadding()

        // Created once per view. OrderDeleteConfirmAction shows it and the deleteResult observer
        // dismisses it, so a delete must not start before this line has run.
        loadingDialog =
            LoadingDialog(requireContext())

        // Converts dp to pixels below, where adding 0.5 before toInt rounds. For example, 36 dp at
        // density 2.625 gives 94.5 + 0.5, which becomes 95.
        val dp = resources.displayMetrics.density

        binding.nsvEmpty.setOnScrollChangeListener(OrderScrollListener(this))
        binding.rvList.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // scrollOffset adds up dy deltas instead of reading the list's real position. It
                // is clamped at 0 here and reset to 0 wherever the list jumps back to the top.
                scrollOffset += dy

                if (scrollOffset < 0) scrollOffset = 0

                updateHeaderAlpha(scrollOffset)
            }
        })

        //设置下拉刷新
        binding.refreshLayout.setRefreshHeader(
            CustomRefreshHeader(requireContext(), null),
            ViewGroup.LayoutParams.MATCH_PARENT,
            (36 * dp + 0.5f).toInt()
        )
        binding.refreshLayout.setOnRefreshListener(OrderListClickListener(this, 1))
        binding.cvFilter.setOnClickListener(OrderActionClickListener(this, 1))
        // The customer-service entry: shown for a signed-in user whose entry has a link; a tap
        // opens that link (InitViewClick).
        binding.cvService.setOnClickListener(OrderActionClickListener(this, 0))
        // Re-evaluated on every emitted entry. The button needs a signed-in user and a non-empty
        // jumpUrl, and a null entry hides it. The image loads only while the button is visible.
        viewModel.serviceEntry.observe(viewLifecycleOwner) { entry ->
            val loggedIn = ServiceLoader.load(LoginService::class.java).firstOrNull()?.isLoggedIn() == true
            binding.cvService.isVisible = loggedIn && !entry?.jumpUrl.isNullOrEmpty()
            if (binding.cvService.isVisible) entry?.imageUrl?.let { binding.ivService.load(it) }
        }

        //数据筛选结果
        viewModel.filterOptionLiveData.observe(viewLifecycleOwner) { orderListResBody: OrderListResBody ->
            binding.refreshLayout.finishRefresh()

            // Handles a first-page result in three cases. Status -1 shows the error view with a
            // retry button. A null or empty list shows either the no-orders or the no-results
            // view. Anything else fills the list.
            val orderList = orderListResBody.orderList
            when {
                orderListResBody.status == -1 -> {
                    binding.layoutTop.isVisible = false
                    binding.layoutFilter.isVisible = false
                    binding.llLoading.isVisible = false
                    binding.refreshLayout.isVisible = true
                    binding.nsvEmpty.isVisible = true
                    binding.rvList.isVisible = false

                    //错误状态
                    loadMoreHelper.loadStateAdapter?.loadState = LoadState.None
                    binding.layoutEmpty.emptyImage.setImageResource(com.ixvelia.welmevel.design.R.drawable.design_img_status_no_order)
                    binding.layoutEmpty.btnEmpty.isVisible = true
                    binding.layoutEmpty.btnEmpty.text =
                        AppUtils.getStringFromAppContext(R.string.app_70001_order_try_again)
                    binding.layoutEmpty.tvEmptyHint.text =
                        AppUtils.getStringFromAppContext(R.string.app_70001_order_info_error)
                    binding.layoutEmpty.tvEmptyInfo.text =
                        AppUtils.getStringFromAppContext(R.string.app_70001_order_hint_error)
                    binding.layoutEmpty.tvEmptyInfo.isVisible = true
                    binding.layoutEmpty.llRecommended.isVisible = false
                    // Stays false on error, so a hotel-list event will not show recommendations
                    // over the error view.
                    hasEmptyState = false
                    binding.layoutEmpty.btnEmpty.setOnClickListener(
                        OrderActionClickListener(this, 2)
                    )
                    updateStatusBarStyle()
                }
                orderList.isNullOrEmpty() -> {
                    // Submitting the empty or null list clears items left from a previous tab or
                    // filter.
                    orderAdapter.submitList(orderList)
                    scrollOffset = 0
                    binding.rvList.scrollToPosition(0)

                    //无数据
                    if (selectedTab == 0 && OrderFilterStorage.cache.isEmpty()) {
                        binding.layoutTop.isVisible = true
                        binding.layoutFilter.isVisible = true
                        binding.llLoading.isVisible = false
                        binding.refreshLayout.isVisible = true
                        binding.nsvEmpty.isVisible = true
                        binding.rvList.isVisible = false

                        loadMoreHelper.loadStateAdapter?.loadState = LoadState.None
                        binding.layoutEmpty.emptyImage.setImageResource(com.ixvelia.welmevel.design.R.drawable.design_img_status_no_order)
                        binding.layoutEmpty.btnEmpty.isVisible = false
                        binding.layoutEmpty.tvEmptyHint.text =
                            AppUtils.getStringFromAppContext(R.string.app_70001_order_order_empty_title)
                        binding.layoutEmpty.tvEmptyInfo.text =
                            AppUtils.getStringFromAppContext(R.string.app_70001_order_no_orders_tips)
                        binding.layoutEmpty.tvEmptyInfo.isVisible = true
                        if (binding.layoutEmpty.llRecommended.tag == true) {
                            binding.layoutEmpty.llRecommended.isVisible = true
                        }
                        hasEmptyState = true
                        updateStatusBarStyle()
                    } else {
                        binding.layoutTop.isVisible = true
                        binding.layoutFilter.isVisible = true
                        binding.llLoading.isVisible = false
                        binding.refreshLayout.isVisible = true
                        binding.nsvEmpty.isVisible = true
                        binding.rvList.isVisible = false

                        //筛选结果为空
                        binding.layoutEmpty.emptyImage.setImageResource(com.ixvelia.welmevel.design.R.drawable.design_img_status_no_results_found)
                        binding.layoutEmpty.btnEmpty.isVisible = true
                        binding.layoutEmpty.btnEmpty.text =
                            AppUtils.getStringFromAppContext(R.string.app_70001_order_reset_filter)
                        binding.layoutEmpty.tvEmptyHint.text =
                            AppUtils.getStringFromAppContext(R.string.app_70001_order_no_results)
                        binding.layoutEmpty.tvEmptyInfo.text =
                            AppUtils.getStringFromAppContext(R.string.app_70001_order_no_results_tips)
                        binding.layoutEmpty.tvEmptyInfo.isVisible = true
                        hasEmptyState = true
                        if (binding.layoutEmpty.llRecommended.tag == true) {
                            binding.layoutEmpty.llRecommended.isVisible = true
                        }
                        binding.layoutEmpty.btnEmpty.isVisible = false
                        loadMoreHelper.loadStateAdapter?.loadState = LoadState.None
                        updateStatusBarStyle()
                    }
                    loadMoreHelper.loadStateAdapter?.loadState = LoadState.None
                }
                else -> {
                    //刷新数据，绑定当前时间戳
                    val currentTimeMillis = System.currentTimeMillis()
                    // Every item of a page gets the same bindTime, the moment that page arrived.
                    orderList.forEach {
                        it.bindTime = currentTimeMillis
                    }

                    // Only a first page (pageIndex 0) replaces the list and scrolls to the top.
                    // Otherwise the adapter's current items are left unchanged.
                    if (pageIndex == 0) {
                        orderAdapter.submitList(orderList)
                        scrollOffset = 0
                        binding.rvList.scrollToPosition(0)
                    }
                    //加载更多
                    if (orderList.size < pageSize) {
                        //至少返回一条数据，如果数据数据少于pageSize条，当前页为最后一页，不能再继续获取下一页
                        loadMoreHelper.loadStateAdapter?.loadState = LoadState.Error(Throwable())
                    } else {
                        //还有更多数据
                        loadMoreHelper.loadStateAdapter?.loadState = LoadState.NotLoading(false)
                    }
                    // With pageSize 10, a page of 7 items sets the footer to Error, which ends
                    // paging, and pageIndex becomes 1. A page of 10 sets NotLoading(false),
                    // leaving paging open.
                    pageIndex++

                    showListLayout()
                }
            }

            //关闭Loading
            binding.refreshLayout.finishRefresh()
        }

        //数据加载
        viewModel.orderListLiveData.observe(viewLifecycleOwner) { orderListResBody: OrderListResBody ->
            binding.refreshLayout.finishRefresh()

            // Later pages: a null or empty page ends paging with the Error footer and returns
            // without touching the list or pageIndex.
            val orderList = orderListResBody.orderList
            if (orderList.isNullOrEmpty()) {
                loadMoreHelper.loadStateAdapter?.loadState = LoadState.Error(Throwable())
                return@observe
            }

            //刷新数据，绑定当前时间戳
            val currentTimeMillis = System.currentTimeMillis()
            orderList.forEach {
                it.bindTime = currentTimeMillis
            }

            //加载更多
            orderAdapter.addAll(orderList)
            // Pages here are appended with addAll. A page shorter than pageSize, for example 4 of
            // 10, marks the last page.
            if (orderList.size < pageSize) {
                //至少返回一条数据，如果数据数据少于pageSize条，当前页为最后一页，不能再继续获取下一页
                loadMoreHelper.loadStateAdapter?.loadState = LoadState.Error(Throwable())
            } else {
                //还有更多数据
                loadMoreHelper.loadStateAdapter?.loadState = LoadState.NotLoading(false)
            }
            pageIndex++

            showListLayout()
        }

        //持久化筛选项
        viewModel.filterOption.observe(viewLifecycleOwner) { filterOptionEntity: OrderFilterOptionEntity? ->
            filterOptionEntity?.let {
                // Saving needs StorageUtils initialized. Otherwise this observer throws
                // IllegalStateException on the main thread.
                if (!StorageUtils.initialized) {
                    throw IllegalStateException(
                        "StorageUtils must be initialized by calling initialize(context) in your Application's onCreate()"
                    )
                }

                // A 64-bit process stores the options in MMKV and any other process in
                // PreferenceStore, both under the id "order_storage". The key comes from
                // OrderFilterStorage.buildFilterOptionKey, and the value is the entity serialized
                // by Gson.
                val isNew64bitSystem = Process.is64Bit()

                var mmkv: MMKV? = null
                var storage: PreferenceStore? = null

                if (isNew64bitSystem) {
                    mmkv = MMKV.mmkvWithID("order_storage").apply {
                        enableAutoKeyExpire(0)
                    }
                } else {
                    storage = PreferenceStore(
                        StorageUtils.appContext,
                        "order_storage"
                    )
                }

                val key = OrderFilterStorage.buildFilterOptionKey()
                val jsonString = Gson().toJson(filterOptionEntity)
                if (!isNew64bitSystem) {
                    storage?.putValue(
                        stringPreferencesKey(key),
                        jsonString ?: ""
                    )
                } else {
                    // mmkv is non-null here, because this branch runs only when isNew64bitSystem
                    // created it above.
                    mmkv!!.encode(key, jsonString)
                }
            }
        }

        // A null body changes nothing. edmEntranceShow true shows the entry, and isSubscribe "1"
        // marks it as already subscribed. A tap reports a click and calls subscribeSave, whose
        // reply reaches the next observer.
        viewModel.subscribeInfo.observe(viewLifecycleOwner) { subscribeInfoEntity: SubscribeInfoEntity.BodyEntity? ->
            subscribeInfoEntity?.let { entity ->
                if (entity.edmEntranceShow == true) {
                    binding.viewSubscribe.isVisible = true
                    binding.viewSubscribe.setSubscribed(entity.isSubscribe == "1")
                    binding.viewSubscribe.setSubscribeOpenListener {
                        //订阅按钮点击埋点
                        val clickPayload = JSONObject().apply {
                            put("pagetype", "orderlist")
                        }.toString()
                        DataReporter.nativeSend(
                            12572,
                            "APP-edm",
                            "click",
                            "checkbtn",
                            clickPayload
                        )
                        viewModel.subscribeSave()
                    }

                    val payload = JSONObject().apply {
                        put("pagetype", "orderlist")
                    }.toString()
                    // The show event is sent each time subscription info arrives with the entry
                    // enabled. subscribeInfo is requested on every onResume for a signed-in user.
                    DataReporter.nativeSend(
                        12571,
                        "APP-edm",
                        "show",
                        "edmsubscription",
                        payload
                    )
                } else {
                    binding.viewSubscribe.isVisible = false
                }
            }
        }

        viewModel.subscribeSaveResult.observe(viewLifecycleOwner) { event: SingleEvent<SubscribeSaveEntity?>? ->
            event?.let {
                // SingleEvent keeps a value that LiveData hands again to a new observer, such as
                // after the view is recreated, from showing its toast twice.
                if (!it.hasBeenHandled) {
                    it.hasBeenHandled = true
                    val entity = it.content

                    entity?.let { data ->
                        if (data.status == 200) {
                            data.message?.let { msg -> ToastUtils.showSuccessToast(msg) }
                            binding.viewSubscribe.isVisible = false
                        } else {
                            data.message?.let { msg -> ToastUtils.showErrorToast(msg) }
                        }
                    }
                }
            }
        }

        viewModel.deleteResult.observe(viewLifecycleOwner) { orderDeleteEntity: OrderResponseEntity<String>? ->
            if (orderDeleteEntity != null && loadingDialog.isShowing) {
                if (orderDeleteEntity.status == 200) {
                    orderDeleteEntity.message?.let { ToastUtils.showSuccessToast(it) }

                    val orderSerialId = orderDeleteEntity.orderId
                    // Removes the first item whose orderSerialId matches and stops, since removal
                    // shifts later indices past the captured size. A null or empty id removes
                    // nothing.
                    if (!orderSerialId.isNullOrEmpty()) {
                        val newAdapter = orderAdapter
                        val newItems = newAdapter.items
                        val size = newItems.size
                        for (i in 0 until size) {
                            val singleBean = newItems[i] as OrderListEntity
                            if (singleBean.orderSerialId == orderSerialId) {
                                newAdapter.removeAt(i)
                                break
                            }
                        }
                    }
                } else {
                    orderDeleteEntity.message?.let { ToastUtils.showErrorToast(it) }
                }
                // The dialog closes after both success and failure.
                loadingDialog.dismiss()
            }
        }

        //Loading
        binding.pagLoading.apply {
            // Plays the bundled loading animation. Repeat count 0 makes libpag loop it without
            // end.
            setComposition(PAGFile.Load(requireActivity().assets, "design_pag_loading.pag"))
            setRepeatCount(0)
            play()
        }

        // The load-more footer is 32 dp tall, rounded to pixels.
        val itemHeight = (32 * dp + 0.5f).toInt()
        val loadMoreAdapter = OrderCustomLoadMoreAdapter(itemHeight)
        //创建 ConcatAdapter
        loadMoreAdapter.setOnLoadMoreListener(LoadMoreCallback(this, 12))
        // Every observer and finishLoading use loadMoreHelper. LiveData delivers to
        // viewLifecycleOwner only once the view is started, so this assignment runs before any of
        // them can fire.
        loadMoreHelper = ConcatAdapterWrapper(
            orderAdapter,
            loadMoreAdapter,
            ConcatAdapter.Config.DEFAULT
        )
        //设置适配器
        binding.rvList.adapter = loadMoreHelper.concatAdapter
        binding.rvList.layoutManager = LinearLayoutManager(activity)
        loadMoreHelper.loadStateAdapter?.loadState = LoadState.None

        //订单列表
        // One listener class serves both adapters, typed for any item (BRVAH listeners are invariant).
        @Suppress("UNCHECKED_CAST")
        orderAdapter.setOnItemLongClickListener(OrderListClickListener(this, 0) as BaseQuickAdapter.OnItemLongClickListener<OrderListEntity>)
        @Suppress("UNCHECKED_CAST")
        orderAdapter.setOnItemClickListener(OrderListClickListener(this, 2) as BaseQuickAdapter.OnItemClickListener<OrderListEntity>)

        //类型切换
        tabAdapter.apply {
            // The tab row's selectedCode mirrors selectedTab. Its items are the orderProjects from
            // OrderFilterStorage.loadFilterOptions, with stable ids enabled.
            selectedCode = this@OrderFragment.selectedTab
            setHasStableIds(true)
            submitList(OrderFilterStorage.loadFilterOptions(requireContext()).orderProjects)
            @Suppress("UNCHECKED_CAST")
            setOnItemClickListener(OrderListClickListener(this@OrderFragment, 3) as BaseQuickAdapter.OnItemClickListener<OrderFilterOptionEntity.OrderProjectInfo>)
        }

        binding.rvBgList.apply {
            layoutManager = LinearLayoutManager(
                this@OrderFragment.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = tabAdapter
            val color =
                ContextCompat.getColor(requireContext(), android.R.color.transparent)

            val itemDecoration =
                OrderItemDecoration(
                    color
                )
            // Gap between tabs is 8 dp in pixels plus 0.5, kept as a float and drawn in the
            // transparent color.
            itemDecoration.lineWidth = 8 * requireContext().resources.displayMetrics.density + 0.5f
            addItemDecoration(itemDecoration)
        }

        //增加按压反馈
        ViewUtils.attachPressFeedback(binding.layoutEmpty.btnEmpty, 0.1f)

        // Recommendations start hidden. onHotelListState and the empty-state branches show them
        // once the hotel list has reported data.
        binding.layoutEmpty.llRecommended.isVisible = false

        //登录状态
        val loginService: LoginService? = ServiceLoader.load(LoginService::class.java).firstOrNull()

        val isLogin = loginService?.isLoggedIn() == true

        //获取筛选项
        if (isLogin) {
            // Filter options are requested only for a signed-in user. updateSelectionBar then
            // reflects whatever filters are already cached.
            viewModel.getFilterOption()
        }

        updateSelectionBar()
    }

    /**
     * Shows the filled list with its header and filter bar, and hides the loading and empty views.
     * Called after each page that has items.
     */
    private fun showListLayout() {
        //订单列表数据
        binding.layoutTop.isVisible = true
        binding.layoutFilter.isVisible = true
        binding.llLoading.isVisible = false
        binding.refreshLayout.isVisible = true
        binding.nsvEmpty.isVisible = false
        binding.rvList.isVisible = true
        updateStatusBarStyle()
    }

    override fun onResume() {
        super.onResume()

        // Order matters in onResume: resets from OrderFilterStorage.initialized and from caller
        // arguments are written to selectedTab and the filter cache before the reload below reads
        // them.
        PopupHelper.queryPopup(
            requireActivity(),
            "allOrderListPage",
            viewLifecycleOwner
        )

        //默认全部订单
        if (OrderFilterStorage.initialized) {
            // Consumes the initialized flag and returns the page to all orders with no filters,
            // forcing a reload.
            needReload = false
            OrderFilterStorage.initialized = false

            selectedTab = 0
            tabAdapter.apply {
                selectedCode = 0
                notifyDataSetChanged()
            }
            OrderFilterStorage.cache.clear()
            updateSelectionBar()
        }

        //首页跳转订单不同筛选状态
        arguments?.let { args: Bundle ->
            //加载筛选项，替换filterCache中key对应的value
            val orderStateId = args.getString("orderState")
            // Caller arguments replace all cached filters. An orderState of "3" becomes cache
            // entry 3, while a missing or non-numeric value leaves the cache empty. A numeric
            // projectId also selects that tab.
            OrderFilterStorage.cache.clear()

            orderStateId?.toIntOrNull()?.let { orderStateId ->
                OrderFilterStorage.cache["orderState"] = orderStateId
            }

            val projectId = args.getString("projectId")
            projectId?.toIntOrNull()?.let { projectId ->
                selectedTab = projectId

                tabAdapter.apply {
                    selectedCode = projectId
                    notifyDataSetChanged()
                }
            }

            updateSelectionBar()
            needReload = false
            // Clearing the arguments consumes them, so the next onResume does not apply them
            // again.
            arguments = null
        }

        // Must be set before updateStatusBarStyle, which does nothing while the page is not
        // visible. The header alpha is then reapplied for the stored offset.
        isPageVisible = true
        updateStatusBarStyle()
        updateHeaderAlpha(scrollOffset)
        //刷新显示列表布局
        if (!needReload) {
            // Reached on the first resume and after any of the resets above. It shows loading,
            // reloads and scrolls to the top. When needReload is true, the last loaded list is
            // kept as is.
            finishLoading()
            updateLoginState()
            binding.rvList.scrollToPosition(0)
        }

        val loginService: LoginService? = ServiceLoader.load(LoginService::class.java).firstOrNull()

        val isLogin = loginService?.isLoggedIn() == true

        //订阅Subscribe
        if (isLogin) {
            viewModel.subscribeInfo()
        }
    }

    override fun onPause() {
        super.onPause()
        isPageVisible = false
    }

    override fun onStart() {
        super.onStart()
        // Events are received only between onStart and onStop. Both subscribers use binding, which
        // exists in that span.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(
            logoutReceiver
        )

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(
            loginReceiver
        )
    }

    /**
     * 刷新当前订单页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: OrderEvent) {
        // A "refresh" tag reloads without resetting tab or filters, unlike refreshAll. Other tags
        // are ignored.
        if (event.tag == "refresh") {
            updateLoginState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHotelListState(event: HotelListEvent) {
        if (event.tag == "event_order_hotel_state") {
            // Keeps the flag on llRecommended.tag for empty states shown later. Right now the
            // block shows only if the hotel list has data and an empty state is displayed.
            val haveData = event.haveDate
            binding.layoutEmpty.llRecommended.tag = haveData

            //如果数据为空，需要更新提示
            if (haveData && hasEmptyState) {
                binding.layoutEmpty.llRecommended.isVisible = true
            } else {
                binding.layoutEmpty.llRecommended.isVisible = false
            }
        }
    }
}
