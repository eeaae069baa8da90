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
import insets.InsetsUtils
import loadmore.LoadMoreCallback
import loadstate.ErrorLoadState
import loadstate.LoadStates
import loadstate.MoreLoadState
import app.order.OrderFilterStorage
import ordercache.SubscribeSaveEvent
import services.ActivityInfoSource
import service.LoginService
import statusbar.StatusBarUtils
import app.report.StorageUtils
import viewutil.ViewUtils
import java.util.ServiceLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.libpag.PAGFile

class OrderFragment : BaseFragment(R.layout.fragment_order) {
    val viewModel: OrderViewModel by viewModels()
    private val binding by viewBinding(FragmentOrderBinding::bind)

    //为true时onResume中不再重新加载列表
    private var needReload = false;

    //历史酒店订单列表
    private var hotelFragmentAdded = false

    //空界面状态标记
    private var hasEmptyState = false

    //选中的订单类型，默认全部
    private var selectedTab = 0

    //加载更多控制
    private val pageSize = 10
    /**
     * Counts the pages received since the last first-page load. While it is 0, the next filter
     * result replaces the list and scrolls to the top.
     */
    private var pageIndex = 1

    //列表Adapter
    private val orderAdapter = OrderListAdapter()

    //状态：登录用户广播接收者
    private val loginReceiver =
        OrderResultReceiver(this, 0)

    //状态：未登录用户广播接收者
    private val logoutReceiver =
        OrderResultReceiver(this, 1)

    //刷新合并
    private lateinit var loadMoreHelper: ConcatAdapterWrapper

    //订单筛选栏
    private val tabAdapter = OptionBgAdapter()

    //当前页面是否可见
    private var isPageVisible = false

    //订单删除Loading
    lateinit var loadingDialog: LoadingDialog

    //设置页面滚动距离，改变头部背景色
    private var scrollOffset: Int = 0

    /**
     * Fades the white header in as the list scrolls up. With threshold 200 and offset 50, alpha =
     * 50 * 255 / 200 = 63 (integer division). Once offset passes the threshold, alpha is pinned to
     * 255 and the divider line appears.
     */
    private fun updateHeaderAlpha(offset: Int) {
        val threshold = binding.showListLayout.height + binding.hotelLayout.height
        // The height is 0 before layout, and dividing by it would throw. Returning leaves the
        // colours unchanged.
        if (threshold == 0) return

        val diff = threshold - offset

        val color = requireContext().getColor(android.R.color.white)

        if (diff < 0) {
            val a = 255

            val newColor = ColorUtils.setAlphaComponent(color, a)
            binding.hotelLayout.setBackgroundColor(newColor)
            binding.showListLayout.setBackgroundColor(newColor)

            binding.headerLineView.visibility = View.VISIBLE
        } else {
            val a = (offset * 255 / threshold)

            val newColor = ColorUtils.setAlphaComponent(color, a)
            binding.hotelLayout.setBackgroundColor(newColor)
            binding.showListLayout.setBackgroundColor(newColor)

            binding.headerLineView.visibility = View.INVISIBLE
        }
    }

    //设置状态栏样式
    private fun updateStatusBarStyle() {
        // Skips styling while the page is not resumed, so a hidden fragment does not restyle the
        // window it shares with other pages.
        if (!isPageVisible) {
            return
        }

        StatusBarUtils.setStatusBarColor(
            this,
            requireContext().getColor(android.R.color.transparent)
        )

        activity?.window?.let { window ->
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller?.isAppearanceLightStatusBars = true
        }
    }

    //初始化首屏刷新数据
    private fun loadFirstPage() {
        // Always requests page 1 for the current tab. pageIndex is reset to 0 so the filter-result
        // observer replaces the list instead of keeping the old rows.
        val orderListReqBody =
            OrderListReqBody(
                selectedTab,
                1,
                pageSize
            )
        pageIndex = 0

        //订单列表页面show埋点
        val payload = JSONObject().toString()
        DataReporter.nativeSend(10200, "APP-orderlist", "show", "orderlist", payload)
        viewModel.getOrderList(orderListReqBody)
    }

    private fun updateLoginState() {
        // Set before loading so the next onResume does not start a second load. onResume and
        // refreshAll clear it again when a reload is wanted.
        needReload = true

        val loginService: LoginService? = ServiceLoader.load(LoginService::class.java).firstOrNull()

        val isLogin = loginService?.isLoggedIn() == true

        if (isLogin) {
            loadFirstPage()
            //初始化埋点
            val helper = ServiceLoader.load(ActivityInfoSource::class.java).firstOrNull()
            val isInvite =
                helper?.indexName2 == "activity_invite_friend_send_coins"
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
            // Logged out: stop any pull-to-refresh and show the no-data page with a login button
            // in place of the list.
            binding.orderSwipeRefreshLayout.finishRefresh()
            binding.settingTopLayout.isVisible = false
            binding.showListLayout.isVisible = false
            binding.settingHoldLayout.isVisible = false
            binding.orderSwipeRefreshLayout.isVisible = true
            binding.noDataLayout.isVisible = true
            binding.orderRecyclerView.isVisible = false

            //未登录状态
            val helper = ServiceLoader.load(ActivityInfoSource::class.java).firstOrNull()
            val hasActivityInfo = helper?.hasActivityInfo() == true
            //活动邀请好友
            val isInvite = ServiceLoader.load(ActivityInfoSource::class.java).firstOrNull()?.indexName2 ==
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
                // Falls back to the not-logged-in image, or the default logout hint, when the
                // source gives no value.
                binding.noOrderHintLayout.ivNoOrder.load(
                    ServiceLoader.load(ActivityInfoSource::class.java).firstOrNull()?.orderIntegralBgRes
                        ?: com.ixvelia.welmevel.design.R.drawable.design_img_status_not_log_in
                )

                val logoutHint =
                    ServiceLoader.load(ActivityInfoSource::class.java).firstOrNull()?.orderRewardHint
                        ?: AppUtils.getStringFromAppContext(R.string.app_70001_order_logout_hint)
                binding.noOrderHintLayout.tvNoMessageHint.text = logoutHint
            } else {
                binding.noOrderHintLayout.ivNoOrder.setImageResource(com.ixvelia.welmevel.design.R.drawable.design_img_status_not_log_in)
                binding.noOrderHintLayout.tvNoMessageHint.text =
                    AppUtils.getStringFromAppContext(R.string.app_70001_order_logout_hint)
            }
            binding.noOrderHintLayout.noOrderHintButton.isVisible = true
            binding.noOrderHintLayout.tvNoOrderHint.isVisible = false
            // The tag holds the last haveDate from HotelListEvent. The hotel hint shows only if
            // hotel data was reported.
            if (binding.noOrderHintLayout.tvNoHotelHint.tag == true) {
                binding.noOrderHintLayout.tvNoHotelHint.isVisible = true
            }
            // Marks an empty page as shown, so a later HotelListEvent may reveal the hotel hint.
            hasEmptyState = true
            loadMoreHelper.loadStateAdapter?.e(LoadStates.IDLE)
            binding.noOrderHintLayout.noOrderHintButton.text =
                AppUtils.getStringFromAppContext(R.string.app_70001_order_logout_btn)
            binding.noOrderHintLayout.noOrderHintButton.setOnClickListener(
                LoginClickListener(
                    isInvite,
                    this
                )
            )
            updateStatusBarStyle()
        }

        //加载历史酒店订单列表
        if (!hotelFragmentAdded) {
            // The hotel list fragment is added only once per fragment instance.
            // commitAllowingStateLoss lets this run from a broadcast or event callback after state
            // has been saved, without throwing.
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
     * Resets the tab, the filters and the filter badge before reloading, so the first page is
     * requested for the "all" tab with no filters.
     */
    private fun refreshAll() {
        //除登录状态外，所有初始化变量
        selectedTab = 0
        tabAdapter.apply {
            selectedCode = 0
            notifyDataSetChanged()
        }
        OrderFilterStorage.filterCache.clear()
        updateSelectionBar()

        //刷新数据
        needReload = false
        finishLoading()
        updateLoginState()
        val loginService: LoginService? = ServiceLoader.load(LoginService::class.java).firstOrNull()

        val isLogin = loginService?.isLoggedIn() == true

        if (isLogin) {
            // Subscription info is only fetched for a logged-in user.
            viewModel.subscribeInfo()
        }
    }

    private fun updateSelectionBar() {
        if (OrderFilterStorage.filterCache.size == 0) {
            binding.screenCountLayout.isVisible = false
        } else {
            binding.screenCountLayout.isVisible = true
        }
    }

    /**
     * Shows the placeholder and hides the refresh area until a result arrives. Clearing
     * hasEmptyState keeps the hotel hint hidden meanwhile.
     */
    private fun finishLoading() {
        binding.settingHoldLayout.isVisible = true
        binding.orderSwipeRefreshLayout.isVisible = false
        hasEmptyState = false
        loadMoreHelper.loadStateAdapter?.e(LoadStates.IDLE)
        updateStatusBarStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both receivers are registered here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(logoutReceiver, IntentFilter().apply {
                addAction("logout")
            })

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(loginReceiver, IntentFilter().apply {
                addAction("login")
            })

        InsetsUtils.fitStatusBar(binding.statusBarView)

        loadingDialog =
            LoadingDialog(requireContext())

        val dp = resources.displayMetrics.density

        binding.noDataLayout.setOnScrollChangeListener(OrderScrollChangeListener(this))
        binding.orderRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The offset is a running sum of dy, not a value read from the layout manager. It
                // is clamped at 0 so overscroll or rounding cannot make the alpha negative.
                scrollOffset += dy

                if (scrollOffset < 0) scrollOffset = 0

                updateHeaderAlpha(scrollOffset)
            }
        })

        //设置下拉刷新
        binding.orderSwipeRefreshLayout.setRefreshHeader(
            CustomRefreshHeader(requireContext(), null),
            ViewGroup.LayoutParams.MATCH_PARENT,
            (36 * dp + 0.5f).toInt()
        )
        binding.orderSwipeRefreshLayout.setOnRefreshListener(OrderListClickListener(this, 1))
        binding.filterButton.setOnClickListener(OrderActionClickListener(this, 1))

        //数据筛选结果
        viewModel.filterOptionLiveData.observe(viewLifecycleOwner) { orderListResBody: OrderListResBody ->
            binding.orderSwipeRefreshLayout.finishRefresh()

            val orderList = orderListResBody.orderList
            when {
                // Status -1 shows the error page. Its button is given
                // OrderActionClickListener(this, 2).
                orderListResBody.status == -1 -> {
                    binding.settingTopLayout.isVisible = false
                    binding.showListLayout.isVisible = false
                    binding.settingHoldLayout.isVisible = false
                    binding.orderSwipeRefreshLayout.isVisible = true
                    binding.noDataLayout.isVisible = true
                    binding.orderRecyclerView.isVisible = false

                    //错误状态
                    loadMoreHelper.loadStateAdapter?.e(LoadStates.IDLE)
                    binding.noOrderHintLayout.ivNoOrder.setImageResource(com.ixvelia.welmevel.design.R.drawable.design_img_status_no_order)
                    binding.noOrderHintLayout.noOrderHintButton.isVisible = true
                    binding.noOrderHintLayout.noOrderHintButton.text =
                        AppUtils.getStringFromAppContext(R.string.app_70001_order_try_again)
                    binding.noOrderHintLayout.tvNoMessageHint.text =
                        AppUtils.getStringFromAppContext(R.string.app_70001_order_info_error)
                    binding.noOrderHintLayout.tvNoOrderHint.text =
                        AppUtils.getStringFromAppContext(R.string.app_70001_order_hint_error)
                    binding.noOrderHintLayout.tvNoOrderHint.isVisible = true
                    binding.noOrderHintLayout.tvNoHotelHint.isVisible = false
                    hasEmptyState = false
                    binding.noOrderHintLayout.noOrderHintButton.setOnClickListener(
                        OrderActionClickListener(this, 2)
                    )
                    updateStatusBarStyle()
                }
                orderList.isNullOrEmpty() -> {
                    orderAdapter.submitList(orderList)
                    scrollOffset = 0
                    binding.orderRecyclerView.scrollToPosition(0)

                    //无数据
                    if (selectedTab == 0 && OrderFilterStorage.filterCache.isEmpty()) {
                        binding.settingTopLayout.isVisible = true
                        binding.showListLayout.isVisible = true
                        binding.settingHoldLayout.isVisible = false
                        binding.orderSwipeRefreshLayout.isVisible = true
                        binding.noDataLayout.isVisible = true
                        binding.orderRecyclerView.isVisible = false

                        loadMoreHelper.loadStateAdapter?.e(LoadStates.IDLE)
                        binding.noOrderHintLayout.ivNoOrder.setImageResource(com.ixvelia.welmevel.design.R.drawable.design_img_status_no_order)
                        binding.noOrderHintLayout.noOrderHintButton.isVisible = false
                        binding.noOrderHintLayout.tvNoMessageHint.text =
                            AppUtils.getStringFromAppContext(R.string.app_70001_order_order_empty_title)
                        binding.noOrderHintLayout.tvNoOrderHint.text =
                            AppUtils.getStringFromAppContext(R.string.app_70001_order_no_orders_tips)
                        binding.noOrderHintLayout.tvNoOrderHint.isVisible = true
                        if (binding.noOrderHintLayout.tvNoHotelHint.tag == true) {
                            binding.noOrderHintLayout.tvNoHotelHint.isVisible = true
                        }
                        hasEmptyState = true
                        updateStatusBarStyle()
                    } else {
                        binding.settingTopLayout.isVisible = true
                        binding.showListLayout.isVisible = true
                        binding.settingHoldLayout.isVisible = false
                        binding.orderSwipeRefreshLayout.isVisible = true
                        binding.noDataLayout.isVisible = true
                        binding.orderRecyclerView.isVisible = false

                        //筛选结果为空
                        binding.noOrderHintLayout.ivNoOrder.setImageResource(com.ixvelia.welmevel.design.R.drawable.design_img_status_no_results_found)
                        binding.noOrderHintLayout.noOrderHintButton.isVisible = true
                        binding.noOrderHintLayout.noOrderHintButton.text =
                            AppUtils.getStringFromAppContext(R.string.app_70001_order_reset_filter)
                        binding.noOrderHintLayout.tvNoMessageHint.text =
                            AppUtils.getStringFromAppContext(R.string.app_70001_order_no_results)
                        binding.noOrderHintLayout.tvNoOrderHint.text =
                            AppUtils.getStringFromAppContext(R.string.app_70001_order_no_results_tips)
                        binding.noOrderHintLayout.tvNoOrderHint.isVisible = true
                        hasEmptyState = true
                        if (binding.noOrderHintLayout.tvNoHotelHint.tag == true) {
                            binding.noOrderHintLayout.tvNoHotelHint.isVisible = true
                        }
                        binding.noOrderHintLayout.noOrderHintButton.isVisible = false
                        loadMoreHelper.loadStateAdapter?.e(LoadStates.IDLE)
                        updateStatusBarStyle()
                    }
                    loadMoreHelper.loadStateAdapter?.e(LoadStates.IDLE)
                }
                else -> {
                    //刷新数据，绑定当前时间戳
                    val currentTimeMillis = System.currentTimeMillis()
                    orderList.forEach {
                        it.bindTime = currentTimeMillis
                    }

                    // Only the first page replaces the list. For later pages this observer does
                    // not add the rows.
                    if (pageIndex == 0) {
                        orderAdapter.submitList(orderList)
                        scrollOffset = 0
                        binding.orderRecyclerView.scrollToPosition(0)
                    }
                    //加载更多
                    if (orderList.size < pageSize) {
                        //至少返回一条数据，如果数据数据少于pageSize条，当前页为最后一页，不能再继续获取下一页
                        loadMoreHelper.loadStateAdapter?.e(ErrorLoadState(Throwable()))
                    } else {
                        //还有更多数据
                        loadMoreHelper.loadStateAdapter?.e(MoreLoadState(4))
                    }
                    pageIndex++

                    showListLayout()
                }
            }

            //关闭Loading
            binding.orderSwipeRefreshLayout.finishRefresh()
        }

        //数据加载
        viewModel.orderListLiveData.observe(viewLifecycleOwner) { orderListResBody: OrderListResBody ->
            binding.orderSwipeRefreshLayout.finishRefresh()

            val orderList = orderListResBody.orderList
            // An empty load-more page ends paging without advancing pageIndex.
            if (orderList.isNullOrEmpty()) {
                loadMoreHelper.loadStateAdapter?.e(ErrorLoadState(Throwable()))
                return@observe
            }

            //刷新数据，绑定当前时间戳
            val currentTimeMillis = System.currentTimeMillis()
            orderList.forEach {
                it.bindTime = currentTimeMillis
            }

            //加载更多
            orderAdapter.addAll(orderList)
            if (orderList.size < pageSize) {
                //至少返回一条数据，如果数据数据少于pageSize条，当前页为最后一页，不能再继续获取下一页
                loadMoreHelper.loadStateAdapter?.e(ErrorLoadState(Throwable()))
            } else {
                //还有更多数据
                loadMoreHelper.loadStateAdapter?.e(MoreLoadState(4))
            }
            pageIndex++

            showListLayout()
        }

        //持久化筛选项
        viewModel.orderListMoreLiveData.observe(viewLifecycleOwner) { filterOptionEntity: OrderFilterOptionEntity? ->
            filterOptionEntity?.let {
                // Fails fast, because the PreferenceStore branch below needs
                // StorageUtils.appContext.
                if (!StorageUtils.initialized) {
                    throw IllegalStateException(
                        "StorageUtils must be initialized by calling initialize(context) in your Application's onCreate()"
                    )
                }

                // 64-bit processes store filters in MMKV and others in PreferenceStore. Both use
                // the "order_storage" name and the key from buildFilterKey, so a reader must
                // choose the same way.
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

                val key = OrderFilterStorage.buildFilterKey()
                val jsonString = Gson().toJson(filterOptionEntity)
                if (!isNew64bitSystem) {
                    storage?.putValue(
                        stringPreferencesKey(key),
                        jsonString ?: ""
                    )
                } else {
                    // mmkv is non-null here because it was created in the same 64-bit branch
                    // above.
                    mmkv!!.encode(key, jsonString)
                }
            }
        }

        viewModel.subscribeInfoData.observe(viewLifecycleOwner) { subscribeInfoEntity: SubscribeInfoEntity.BodyEntity? ->
            subscribeInfoEntity?.let { entity ->
                if (entity.edmEntranceShow == true) {
                    binding.settingSubscribeLayout.isVisible = true
                    binding.settingSubscribeLayout.setChecked(entity.isSubscribe == "1")
                    binding.settingSubscribeLayout.setSubscribeOpenListener {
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
                        viewModel.saveSubscribe()
                    }

                    val payload = JSONObject().apply {
                        put("pagetype", "orderlist")
                    }.toString()
                    DataReporter.nativeSend(
                        12571,
                        "APP-edm",
                        "show",
                        "edmsubscription",
                        payload
                    )
                } else {
                    binding.settingSubscribeLayout.isVisible = false
                }
            }
        }

        // The handled flag is set on the event object itself. If the same event is delivered
        // again, it shows no second toast and changes no visibility.
        viewModel.subscribeSaveData.observe(viewLifecycleOwner) { event: SubscribeSaveEvent? ->
            event?.let {
                if (!it.handled) {
                    it.handled = true
                    val entity = it.entity

                    entity?.let { data ->
                        if (data.status == 200) {
                            data.message?.let { msg -> ToastUtils.showErrorToast(msg) }
                            binding.settingSubscribeLayout.isVisible = false
                        } else {
                            data.message?.let { msg -> ToastUtils.showSuccessToast(msg) }
                        }
                    }
                }
            }
        }

        // A result is handled only while loadingDialog is showing, and the dialog is dismissed
        // afterwards. So a result delivered again later, such as after the view is recreated, is
        // ignored.
        viewModel.deleteResultData.observe(viewLifecycleOwner) { orderDeleteEntity: OrderResponseEntity<String>? ->
            if (orderDeleteEntity != null && loadingDialog.isShowing) {
                if (orderDeleteEntity.status == 200) {
                    orderDeleteEntity.message?.let { ToastUtils.showErrorToast(it) }

                    val orderSerialId = orderDeleteEntity.orderId
                    if (!orderSerialId.isNullOrEmpty()) {
                        val newAdapter = orderAdapter
                        val newItems = newAdapter.items
                        val size = newItems.size
                        for (i in 0 until size) {
                            // Assumes every adapter item is an OrderListEntity; any other type
                            // throws here. Only the first row with a matching orderSerialId is
                            // removed.
                            val singleBean = newItems[i] as OrderListEntity
                            if (singleBean.orderSerialId == orderSerialId) {
                                newAdapter.removeAt(i)
                                break
                            }
                        }
                    }
                } else {
                    orderDeleteEntity.message?.let { ToastUtils.showSuccessToast(it) }
                }
                loadingDialog.dismiss()
            }
        }

        //Loading
        binding.loadingAnimate.apply {
            setComposition(PAGFile.Load(requireActivity().assets, "design_pag_loading.pag"))
            // In PAGView a repeat count of 0 loops the loading animation until it is stopped.
            setRepeatCount(0)
            play()
        }

        // 32dp rounded to pixels: at density 2.75, 32 * 2.75 + 0.5 = 88.5, which becomes 88.
        val itemHeight = (32 * dp + 0.5f).toInt()
        val loadMoreAdapter = OrderCustomLoadMoreAdapter(itemHeight)
        //创建 ConcatAdapter
        loadMoreAdapter.onLoadMoreListener = LoadMoreCallback(this, 12)
        loadMoreHelper = ConcatAdapterWrapper(
            orderAdapter,
            loadMoreAdapter,
            ConcatAdapter.Config.DEFAULT
        )
        //设置适配器
        binding.orderRecyclerView.adapter = loadMoreHelper.concatAdapter
        binding.orderRecyclerView.layoutManager = LinearLayoutManager(activity)
        // The list adapter must be attached before the footer state is set.
        loadMoreHelper.loadStateAdapter?.e(LoadStates.IDLE)

        //订单列表
        orderAdapter.setOnItemLongClickListener(OrderListClickListener(this, 0))
        orderAdapter.setOnItemClickListener(OrderListClickListener(this, 2))

        //类型切换
        tabAdapter.apply {
            selectedCode = this@OrderFragment.selectedTab
            // selectedCode mirrors selectedTab. Both must change together, or the highlighted tab
            // and the requested tab differ.
            setHasStableIds(true)
            submitList(OrderFilterStorage.loadFilterOptions(requireContext()).orderProjects)
            setOnItemClickListener(OrderListClickListener(this@OrderFragment, 3))
        }

        binding.filterTablayoutView.apply {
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
            // An 8dp transparent gap between filter tabs, rounded the same way as the heights
            // above.
            itemDecoration.dividerWidth = 8 * requireContext().resources.displayMetrics.density + 0.5f
            addItemDecoration(itemDecoration)
        }

        //增加按压反馈
        ViewUtils.attachPressFeedback(binding.noOrderHintLayout.noOrderHintButton, 0.1f)

        // Starts hidden until a HotelListEvent reports hotel data.
        binding.noOrderHintLayout.tvNoHotelHint.isVisible = false

        //登录状态
        val loginService: LoginService? = ServiceLoader.load(LoginService::class.java).firstOrNull()

        val isLogin = loginService?.isLoggedIn() == true

        //获取筛选项
        if (isLogin) {
            // Filter options are fetched only when logged in. Their result is persisted by the
            // orderListMoreLiveData observer.
            viewModel.getFilterOption()
        }

        updateSelectionBar()
    }

    private fun showListLayout() {
        //订单列表数据
        binding.settingTopLayout.isVisible = true
        binding.showListLayout.isVisible = true
        binding.settingHoldLayout.isVisible = false
        binding.orderSwipeRefreshLayout.isVisible = true
        binding.noDataLayout.isVisible = false
        binding.orderRecyclerView.isVisible = true
        updateStatusBarStyle()
    }

    override fun onResume() {
        super.onResume()

        PopupHelper.queryPopup(
            requireActivity(),
            "allOrderListPage",
            viewLifecycleOwner
        )

        //默认全部订单
        if (OrderFilterStorage.initialized) {
            needReload = false
            OrderFilterStorage.initialized = false

            selectedTab = 0
            tabAdapter.apply {
                selectedCode = 0
                notifyDataSetChanged()
            }
            OrderFilterStorage.filterCache.clear()
            updateSelectionBar()
        }

        //首页跳转订单不同筛选状态
        arguments?.let { args: Bundle ->
            //加载筛选项，替换filterCache中key对应的value
            val orderStateId = args.getString("orderState")
            OrderFilterStorage.filterCache.clear()

            orderStateId?.toIntOrNull()?.let { orderStateId ->
                OrderFilterStorage.filterCache["orderState"] = orderStateId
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
            // Forces a reload below so the new tab and filters are requested.
            needReload = false
            arguments = null
        }

        // Must be set before updateStatusBarStyle, which does nothing while the page is not
        // visible.
        isPageVisible = true
        updateStatusBarStyle()
        updateHeaderAlpha(scrollOffset)
        //刷新显示列表布局
        if (!needReload) {
            finishLoading()
            updateLoginState()
            binding.orderRecyclerView.scrollToPosition(0)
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
        // Events are received only between onStart and onStop. A refresh posted while stopped is
        // missed, and onResume decides whether to reload.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()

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
        if (event.tag == "refresh") {
            updateLoginState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHotelListState(event: HotelListEvent) {
        if (event.tag == "event_order_hotel_state") {
            val haveData = event.haveDate
            // Stored on the view so the empty-state branches can show the hotel hint later. It is
            // shown now only if an empty page is already on screen.
            binding.noOrderHintLayout.tvNoHotelHint.tag = haveData

            //如果数据为空，需要更新提示
            if (haveData && hasEmptyState) {
                binding.noOrderHintLayout.tvNoHotelHint.isVisible = true
            } else {
                binding.noOrderHintLayout.tvNoHotelHint.isVisible = false
            }
        }
    }
}
