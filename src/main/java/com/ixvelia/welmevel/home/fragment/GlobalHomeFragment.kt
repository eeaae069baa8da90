/*
 * Runs the home screen: a search bar with rotating hints, a row of business entrance tiles,
 * discount and flash-sale views, and a two-column waterfall feed inside a pull-to-refresh layout.
 * onViewCreated registers the login and logout receivers and calls initUI. initUI shows any cached
 * entrances and the cached first feed page, then asks the view model for fresh data, and
 * HomeDataHandler observers receive each LiveData result. Paging state lives in pageNo and
 * loading: refreshData goes back to page 1 and loadMore moves on one page. onResume handles
 * routing arguments once, reloads after a locale change and re-reads the login state, while
 * hasExposed keeps feed impression reports to one per position.
 */
package com.ixvelia.welmevel.home.fragment

import account.AccountService
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.base.ui.BaseFragment
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.adapter.StaggeredGridAdapter
import com.ixvelia.welmevel.home.databinding.FragmentGlobalHomeBinding
import com.ixvelia.welmevel.home.entity.HomeEntranceEntity
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import com.ixvelia.welmevel.home.entity.StaggeredHistory
import com.ixvelia.welmevel.home.view.EntranceView
import com.ixvelia.welmevel.home.view.SimpleEntranceView
import com.ixvelia.welmevel.home.viewmodle.HomeInfoViewModel
import com.ixvelia.welmevel.popup.PopupHelper
import com.ixvelia.welmevel.popup.PopupRegistry
import com.ixvelia.welmevel.remoteconfig.RemoteConfigReader
import com.ixvelia.welmevel.site.SiteManager
import com.ixvelia.welmevel.widget.refresh.CustomClassicsHeader
import com.ixvelia.welmevel.widget.refresh.CustomRefreshHeader
import com.ixvelia.location.LocationHelper
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.AndroidUtils
import com.ixvelia.utils.JsonUtils
import listener.BackToTopCallback
import listener.HomeInteractionListener
import kotlin.jvm.internal.Ref
import kotlin.reflect.full.a_2
import kotlin.text.r_2
import kotlinx.coroutines.launch
import org.json.JSONObject
import service.LoginService
import app.settings.HomeSettings
import app.ui.StatusBarUtil
import app.tracking.HomepageReporter
import app.url.UrlBuilder
import app.util.net.AppUtils
import java.lang.reflect.Type
import java.util.ServiceLoader

class GlobalHomeFragment : BaseFragment(R.layout.fragment_global_home), BackToTopCallback {

    // ================== 字段（UI/状态/工具）==================
    var binding: FragmentGlobalHomeBinding? = null
    /**
     * Scoped to this fragment and created lazily on first access. Every request and every observed
     * LiveData used here goes through this one instance.
     */
    val viewModel: HomeInfoViewModel by viewModels()
    /**
     * Assigned in initUI before the cached waterfall is shown, because showWaterfall and
     * exposeVisibleItems both read it.
     */
    lateinit var staggeredAdapter: StaggeredGridAdapter
    var interactionListener: HomeInteractionListener? = null
    /**
     * Main-looper handler assigned in onViewCreated. onDestroy drops all of its pending callbacks
     * and messages.
     */
    lateinit var handler: Handler
    var scrollPendingCount = 0

    /**
     * Guard for loadMore: while it is true, further load-more calls return without requesting a
     * page.
     */
    var loading = false

    /**
     * Chooses the header look in applyHeaderStyle: white status bar, top bar and divider when
     * true, transparent with the divider hidden when false.
     */
    var isTabExposed = false
    var isScrollListExposed = false
    var isScrollOpacityExposed = false
    /**
     * Feed page to request next. refreshData resets it to 1 and each accepted loadMore adds 1, so
     * the first load-more after a refresh asks for page 2.
     */
    var pageNo = 1
    /**
     * First hint given to updateSearchHints. openSearchOrWeb URL-encodes it into the web search
     * URL or the native search placeholder, and reports it as the clicked keyword.
     */
    var searchHint = ""

    /**
     * Locale seen when the view was created or last refreshed. onResume compares it with the
     * current locale to decide whether to reload.
     */
    var currentLocale: String? = ""

    /**
     * Feed adapter positions already reported by exposeVisibleItems. A position is only reported
     * while it is absent from this set.
     */
    val hasExposed = mutableSetOf<Int>()

    /**
     * Passed to HomepageReporter.reportPageRefreshShow on every refreshData. onViewCreated sets it
     * to "auto" before the first load.
     */
    var refreshTrigger = ""

    // A pull-down refresh is running; HomeDataHandler clears it when the page or its failure arrives.
    var isRefreshing = false
    // A scroll near the end asked for the next page; cleared when that page arrives.
    var isLoadingMore = false
    // The located city, or the default search text when location fails (HomeLocationListener).
    var locationCity = ""

    // ==================== 广播接收器 ====================
    val logoutReceiver = HomeBroadcastReceiver(this, 1)
    /**
     * Both receivers are registered in onViewCreated for the local "logout" and "login" actions
     * and unregistered in onDestroy.
     */
    val loginReceiver = HomeBroadcastReceiver(this, 0)

    val scrollRunnable = GlobalHomeScrollTask(this, 0)

    /**
     * The host activity must implement HomeInteractionListener. Any other context throws here, so
     * the fragment cannot be attached without it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeInteractionListener) {
            interactionListener = context
        } else {
            throw RuntimeException("$context must implement OnInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is non-null only from here until onDestroyView. Every binding!! below assumes a
        // call inside that window.
        binding = FragmentGlobalHomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    // ======================== 生命周期 ========================
    /** ========== 生命周期 ========== */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The receivers use LocalBroadcastManager, so they only receive the "logout" and "login"
        // intents sent within this app process.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            logoutReceiver,
            IntentFilter("logout")
        )

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            loginReceiver,
            IntentFilter("login")
        )

        // This snapshot is taken before initUI, so the first onResume finds no change and does not
        // trigger a second refreshData.
        currentLocale = AppContextHolder.currentLocale()
        refreshTrigger = "auto"
        handler = Handler(Looper.getMainLooper())
        handler.removeCallbacks(scrollRunnable)
        initUI()
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on each resume so the status bar colour matches isTabExposed again after
        // another screen has changed it.
        applyHeaderStyle()
        // Routing arguments are handled on the first resume only. Each of train, hotel and flight
        // builds a bundle from locale and params, with "" when a key is absent, and routes from
        // this context. Any other businessType is ignored. args.clear then empties the bundle, so
        // a later resume does not route again.
        arguments?.let { args ->

            if(args.containsKey("businessType")){
                val businessType = args.getString("businessType")
                val locale = if(args.containsKey("locale"))args.getString("locale") else ""
                val params = if(args.containsKey("params"))args.getString("params") else ""
                if(businessType !=null){
                    when(businessType){
                        "train" ->{
                            a_2.T("train", "entrance").apply {
                                withBundle(Bundle().apply {
                                    putString("locale", locale)
                                    putString("params", params)
                                })
                                routeFromContext(requireContext())
                            }
                        }
                        "hotel" ->{
                            a_2.T("hotel", "page").apply {
                                withBundle(Bundle().apply {
                                    putString("locale", locale)
                                    putString("params", params)
                                })
                                routeFromContext(requireContext())
                            }
                        }
                        "flight" ->{
                            a_2.T("flight", "entrance").apply {
                                withBundle(Bundle().apply {
                                    putString("locale", locale)
                                    putString("params", params)
                                })
                                routeFromContext(requireContext())
                            }
                        }
                    }
                }
            }
            args.clear()

        }
        val fragmentActivity: FragmentActivity = requireActivity()
        PopupHelper.queryPopup(fragmentActivity, "homePage", viewLifecycleOwner)
        // Only a locale change while the fragment was away triggers a reload. For example, if the
        // view was created in one locale and the user resumes in another, refreshData runs once
        // and currentLocale takes the new value.
        if (currentLocale != AppContextHolder.currentLocale()){
            currentLocale = AppContextHolder.currentLocale()
            refreshData()
        }
        // Runs on every resume, so the coin balance request follows any login that happened on
        // another screen.
        refreshLoginState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receivers are unregistered here and not in onDestroyView, so they stay registered
        // for the fragment's whole lifetime.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(logoutReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDetach() {
        super.onDetach()
        interactionListener = null // 释放引用，防止内存泄漏
    }

    // ======================== UI初始化 ========================
    /** ========== 初始化 UI ========== */

    private fun initUI() {
        AppUtils.addTopMarginForStatusBar(binding!!.motionLayout)

        binding!!.searchLayout.setOnClickListener(
            HomeTabClickListener(this, 0)
        )
        binding!!.searchContext.setOnClickListener(
            HomeTabClickListener(this, 1)
        )


        val header = CustomRefreshHeader(requireContext(), null)

        // Converts 36 dp to pixels, rounding to nearest. At density 2.75 this gives 36 × 2.75 =
        // 99, plus 0.5 is 99.5, which truncates to 99 px.
        val btnHeight = (requireContext().resources.displayMetrics.density * 36 + 0.5f).toInt()

        binding!!.refreshLayout.setRefreshHeader(header, ViewGroup.LayoutParams.MATCH_PARENT, btnHeight)


        val footer = CustomClassicsHeader(requireContext(), null)
        // The same dp-to-pixel rounding for the 76 dp footer: at density 2.75, 209 + 0.5 truncates
        // to 209 px.
        val footerHeight = (requireContext().resources.displayMetrics.density * 76 + 0.5f).toInt()

        binding!!.refreshLayout.setRefreshFooter(footer, ViewGroup.LayoutParams.MATCH_PARENT, footerHeight)

        // 刷新加载监听器
        binding!!.refreshLayout.setOnRefreshListener(GlobalHomeFeedListener(this))
        // Pull-down refresh and load-more each get their own GlobalHomeFeedListener instance, and
        // a third one handles feed item clicks.
        binding!!.refreshLayout.setOnLoadMoreListener(GlobalHomeFeedListener(this))

        // A mutable int box created once per initUI and handed to the scroll listener, so the
        // listener keeps a value between scroll callbacks.
        val scrollY = Ref.IntRef()

        // 监听 NestedScrollView 滚动
        binding!!.nestedScrollView.setOnScrollChangeListener(
            HomeScrollListener(this, scrollY, 1)
        )


        r_2.g(binding!!.clCoin)
        r_2.g(binding!!.clTvContainer)

        viewModel.getHomeEntrance()

        PopupRegistry.registry.clear()

        // Two vertical columns. GAP_HANDLING_NONE stops the layout manager from moving items
        // around to fill gaps between the columns.
        val staggeredLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
        binding!!.rvStaggered.layoutManager = staggeredLayoutManager

        staggeredAdapter = StaggeredGridAdapter()
        binding!!.rvStaggered.adapter = staggeredAdapter

        staggeredAdapter.setOnItemClickListener(
            GlobalHomeFeedListener(this)
        )

        // The first feed page is cached per locale under this key. If a cached page exists, it is
        // shown before refreshData so the feed is not empty while the network request runs.
        val json = HomeSettings.getString("home_waterfall_first_page_"+LocaleProvider.currentLocale())
        if (json.isNotEmpty()){
            val jsonFile = JsonUtils.fromJsonClass(json, StaggeredHistory::class.java)
            jsonFile?.jsonStr?.let {
                // A TypeToken keeps the generic element type, which erasure would otherwise lose,
                // so Gson builds StaggeredEntity objects rather than plain maps.
                val token: Type = object : TypeToken<ArrayList<StaggeredGridEntity.StaggeredEntity>>() {}.type
                val list = JsonUtils.fromJsonType<ArrayList<StaggeredGridEntity.StaggeredEntity>>(it,token)
                list?.let {
                    showWaterfall(it)
                }
            }
        }

        refreshData()

        // Observers use viewLifecycleOwner, so they stop with the view and a recreated view gets a
        // fresh set. The integer picks which result each HomeDataHandler handles.
        viewModel.staggeredInfo.observe(viewLifecycleOwner, Observer(HomeDataHandler(this, 0)))
        viewModel.staggeredFail.observe(viewLifecycleOwner, Observer(HomeDataHandler(this, 1)))
        viewModel.portalConfig.observe(viewLifecycleOwner, Observer(HomeDataHandler(this, 2)))
        viewModel.coinBalance.observe(viewLifecycleOwner, Observer(HomeDataHandler(this, 3)))

        // Entrance tiles are cached per site and language. The language falls back to "en-HK" when
        // no locale is set, and the site to "" when no SiteManager provider loads.
        val lang = LocaleProvider.currentLocale() ?: "en-HK"
        val mmkv = StorageManager.getStorage("entrancestorage")
        // Providers are looked up with the default class loader first, then with the interface's
        // own loader. An Exception during loading is printed and treated as no provider.
        val siteManager = try {
            (ServiceLoader.load(SiteManager::class.java).firstOrNull()
                ?: ServiceLoader.load(SiteManager::class.java, SiteManager::class.java.classLoader).firstOrNull())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val siteId = siteManager?.getSite() ?: ""
        // If the stored entry decodes to a body, it is shown at once. Fresh tiles arrive later
        // through the homeEntrance observer.
        val cache = Gson().fromJson(mmkv.getString("entrance_data_${siteId}_${lang}"), HomeEntranceEntity.BodyEntity::class.java)
        if (cache != null) {
            showEntrance(cache)
        } else {
            lifecycleScope.launch {
                val rawEntity: HomeEntranceEntity.BodyEntity? = null
                if (rawEntity != null) showEntrance(rawEntity)
            }
        }
        // 订阅LiveData刷新
        viewModel.homeEntrance.observe(
            viewLifecycleOwner,
            Observer(HomeDataHandler(this, 4))
        )

        val locationListener = LocationRequestAction(this, 2)
        val lifecycle = lifecycle
        // 观察者持有自身引用，便于之后移除
        // Runs once, on the first resume: asks for the location that fills the search hints
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // The observer removes itself before doing any work, so the location request runs
                // only on the first resume after each initUI call.
                lifecycle.removeObserver(this)
                locationListener.invoke()
            }
        })

        refreshLoginState()

        val loginService = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Null when no LoginService provider loads. The report then says "no", just as it does
        // when the user is logged out.
        val hasLogin = loginService?.isLoggedIn()
        val hasLocation = LocationHelper.getLocationInfo(true) != null
        // The permission flag is read from the home store; it stays false when never written.
        val hasNoticePermission = HomeSettings.store.getBoolean("notice_has_permission", false)
        val reportJson = JSONObject().apply {
            put("login", if( hasLogin == true) "yes" else "no")
            put("location", if (hasLocation) "yes" else "no")
            put("notification", if (hasNoticePermission) "yes" else "no")
        }
        // Sends one homepage "show" event for each initUI call, carrying the login, location and
        // notification flags as a JSON string.
        DataReporter.nativeSend(
            12344,
            "APP-homepage",
            "show",
            "homePage",
            reportJson.toString()
        )
    }

    // ======================== 业务方法 ========================
    /** ========== 业务方法 ========== */

    fun refreshLoginState() {
        val loginService = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The comparison with true turns a missing service into a logged-out request for the coin
        // balance.
        val hasLogin = loginService?.isLoggedIn()
        viewModel.getCoinBalance(hasLogin == true)
    }

    fun showSearchFlipper(list: ArrayList<String>) {
        // Returns without change when the fragment has no activity. Flipping is stopped before the
        // views are removed, so the flipper never animates over an empty set.
        val layoutInflater = activity?.layoutInflater ?: return
        if (binding!!.searchContext.isFlipping) {
            binding!!.searchContext.stopFlipping()
        }
        binding!!.searchContext.removeAllViews()
        for (text in list) {
            // The item is inflated without a parent, so the root layout attributes of the item
            // layout are not applied.
            val view = layoutInflater.inflate(R.layout.item_home_search_flipper, null)
            view.findViewById<AppCompatTextView>(R.id.tv_search).text = text
            binding!!.searchContext.addView(view)
        }
        // With one hint the flipper stays static. With two or more it rotates every 3000 ms, and
        // an empty list leaves it blank.
        if (list.size > 1) {
            binding!!.searchContext.setFlipInterval(3000)
            binding!!.searchContext.startFlipping()
        }
    }

    fun showEntrance(body: HomeEntranceEntity.BodyEntity?) {
        // A null body, null list or empty list hides the whole entrance row and reports nothing.
        if (body?.homeList?.isNotEmpty() != true) {
            binding!!.clBusinessDynamic.visibility = View.GONE
            return
        }
        val businessTypeList = arrayListOf<String?>()
        binding!!.clBusinessDynamic.visibility = View.VISIBLE
        val homeList = body?.homeList
        // Caps the tiles at 5, or at 2 when there are fewer than 5. For example, 7 entries show 5,
        // 4 entries show 2, and 1 entry shows 1.
        val showList = homeList?.run {
            when {
                size >= 5 -> subList(0, 5)
                size >= 2 -> subList(0, 2)
                else -> homeList
            }
        }
        val list = showList!!
        // Two or more tiles use EntranceView, sized by the tile count. A width of 0 with weight 1
        // splits the row evenly between them.
        if (list.size > 1) {
            binding!!.clBusinessDynamic.removeAllViews()
            list.forEach { entranceVoItem ->
                businessTypeList.add(entranceVoItem.businessType ?: "")
                val item = EntranceView(requireContext()).apply {
                    bind(entranceVoItem, list.size)
                    layoutParams = LinearLayoutCompat.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                }
                binding!!.clBusinessDynamic.addView(item)
            }
        } else {
            // A single entry uses SimpleEntranceView, which also takes the full row width through
            // weight 1.
            val item = SimpleEntranceView(requireContext()).apply {
                bind(list[0])
                layoutParams = LinearLayoutCompat.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f
                )
            }
            businessTypeList.add(list[0].businessType ?: "")
            binding!!.clBusinessDynamic.removeAllViews()
            binding!!.clBusinessDynamic.addView(item)
        }
        // Reports the business types of the shown tiles in display order, with a null type sent as
        // "".
        HomepageReporter.reportBgCornerMarkShow(businessTypeList, emptyList())
    }


    fun openSearchOrWeb(resultCode: String) {
        val config = try {
            ServiceLoader.load(RemoteConfigReader::class.java).firstOrNull()
                ?: ServiceLoader.load(RemoteConfigReader::class.java, RemoteConfigReader::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Only a config value equal to 1 opens native search. A missing provider or a missing
        // value falls through to the web search page.
        val routerConfig = config?.getConfig("routeConfig") as Int?

// 检查 routerConfig 是否等于 1
        val condition = routerConfig == 1



        //获取链接需要的zinc
        val accountService = try {
            ServiceLoader.load(AccountService::class.java).firstOrNull()
                ?: ServiceLoader.load(AccountService::class.java, AccountService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace() // 捕获并打印异常
            null
        }
        // May be null when no AccountService loads. The web URL then gets "" instead, while the
        // native bundle passes null as refid.
        val zinc = accountService?.getAccountRefId()


        if (!condition) {
            // The result code is appended to the end of the built URL as given, with no separator
            // or encoding added here.
            val url = UrlBuilder.buildSearchUrl(UrlBuilder.encodeUrl(searchHint), zinc.orEmpty())
            a_2.T("web", "home").apply {
                withBundle(Bundle().apply {
                    putString("url", url + resultCode)
                })
                routeFromContext(requireContext())
            }
        } else {
            a_2.T("home", "search").apply {
                withBundle(Bundle().apply {
                    putString("placeholder", UrlBuilder.encodeUrl(searchHint))
                    putString("businessType", "")
                    putString("refid", zinc)
                    // The result flag is set to "1" only when a result code was passed. An empty
                    // code leaves the key out of the bundle.
                    if (resultCode.isNotEmpty()) {
                        putString("result", "1")
                    }
                })
                routeFromContext(requireContext())
            }
        }

        // Runs after either route, so every search open reports the current hint.
        HomepageReporter.reportKeywordsClick(searchHint)
    }

    companion object {
        /** Shows the hints in the search flipper; the first one is what the search opens with. */
        @JvmStatic
        fun updateSearchHints(fragment: GlobalHomeFragment, hints: List<String>) {
            // An empty list sets the hint to "" and leaves the flipper with no items.
            fragment.searchHint = hints.firstOrNull().orEmpty()
            fragment.showSearchFlipper(ArrayList(hints))
        }
    }


    /**
     * Reloads from page 1: both promotion views refresh, then the feed page and the index config
     * are requested together.
     */
    fun refreshData() {
        binding!!.viewDiscount.refresh()
        binding!!.viewSecKill.refresh()
        pageNo =1
        viewModel.getStaggeredInfoList(pageNo)
        viewModel.getIndexConfig()
        HomepageReporter.reportPageRefreshShow(refreshTrigger)
    }

    fun showWaterfall(list: List<StaggeredGridEntity.StaggeredEntity>?) {

        // Caches the list under the current locale's key, keyed by the MD5 of its JSON. It writes
        // only when no cache exists or the stored hash differs, so showing the cached page again
        // from initUI causes no write.
        val json = HomeSettings.getString("home_waterfall_first_page_"+LocaleProvider.currentLocale())
        val md5Str = AndroidUtils.md5(JsonUtils.toJson3(list))
        if (json.isNotEmpty()){
            val p =JsonUtils.fromJsonClass(json, StaggeredHistory::class.java)
            if(p?.md5Str ?: null != md5Str){
                val h = StaggeredHistory()
                h.md5Str  =md5Str
                h.jsonStr = JsonUtils.toJson3(list)
                HomeSettings.putString("home_waterfall_first_page_"+LocaleProvider.currentLocale(), JsonUtils.toJson3(h))
            }
        }else{
            val h = StaggeredHistory()
            h.md5Str  =md5Str
            h.jsonStr = JsonUtils.toJson3(list)
            HomeSettings.putString("home_waterfall_first_page_"+LocaleProvider.currentLocale(),JsonUtils.toJson3(h))
        }

        // The adapter is updated after the cache check, whether or not the cache was rewritten.
        staggeredAdapter.submitList(list)


        // The scroll task is posted rather than run directly, so it executes on a later
        // main-thread turn after submitList has returned.
        binding!!.nestedScrollView.post(GlobalHomeScrollTask(this, 2))

    }

    fun applyHeaderStyle() {
        StatusBarUtil.setStatusBarColor(this,if (isTabExposed) requireContext().getColor(android.R.color.white) else requireContext().getColor(android.R.color.transparent))
        // When the tab is not exposed, the search flipper is hidden, and its alpha is set to the
        // MotionLayout's current progress.
        if (!isTabExposed){
            binding!!.searchContext.visibility = View.GONE
            binding!!.searchContext.alpha =  binding!!.motionLayout.progress
        }
        binding!!.divider.visibility = if (isTabExposed) View.VISIBLE else View.GONE
        binding!!.layoutTop.setBackgroundColor(if (isTabExposed) requireContext().getColor(android.R.color.white) else requireContext().getColor(android.R.color.transparent))
    }


    /** 上划加载下一页数据 */
    fun loadMore() {
        // The check and set of loading keep repeated triggers from skipping pages: pageNo moves on
        // only once until loading is cleared.
        if (loading) return
        // The footer is finished with the arguments 500, true and false before the next page is
        // requested, so it does not wait on the response.
        binding!!.refreshLayout.finishLoadMore(500, true, false)
        loading = true
        pageNo++
        viewModel.getStaggeredInfoList(pageNo)
    }

    override fun backToTop() {
        binding!!.nestedScrollView.smoothScrollTo(0, 0)
    }

    fun exposeVisibleItems(rv: RecyclerView) {
        val layoutManager = rv.layoutManager as StaggeredGridLayoutManager
        val spanCount = layoutManager.spanCount
        val firstPositions = IntArray(spanCount)
        val lastPositions = IntArray(spanCount)

        // Each array gets one position per column. A column with nothing visible gives a negative
        // position, which the checks below skip.
        layoutManager.findFirstVisibleItemPositions(firstPositions);
        layoutManager.findLastVisibleItemPositions(lastPositions);

        // 取出可见范围内的所有 position
        val visibleSet = mutableSetOf<Int>()
        // Merges the column ranges into one set. For example, with firsts [4, 5] and lasts [9, 8],
        // the set holds positions 4 to 9, each once.
        for (i in 0 until spanCount) {
            for (pos in firstPositions[i]..lastPositions[i]) {
                visibleSet.add(pos)
            }
        }

        // 去重
        val newPositions = mutableSetOf<Int>()
        newPositions.clear()
        // Only positions not yet in hasExposed go on to be reported. They are added to the set
        // before their item is checked, so a skipped position is not retried.
        for (pos in visibleSet) {
            if (!hasExposed.contains(pos)) {
                hasExposed.add(pos)
                newPositions.add(pos)
            }
        }

        for (pos in newPositions){
            if (pos <0)continue
            if (pos >= staggeredAdapter.itemCount)continue
            val item = staggeredAdapter.getItem(pos) ?: continue

            // Type 2 reports hot push, 3 reports flash sale, 4 reports GooMate and 5 reports
            // hotel. Any other type, or an item missing its data object, reports nothing.
            when(item.type){
                2 ->{
                    val dataItem =item.hotGoodsData ?: continue
                    HomepageReporter.reportHotPushShow(item.pageNo, item.index, dataItem.id, dataItem.jumpUrl, dataItem.priority)
                }
                3 ->{
                    val dataItem =item.seckillData ?: continue
                    HomepageReporter.reportFlashSaleShow(item.pageNo, item.index, dataItem.title, dataItem.goodsId, dataItem.jumpUrl)
                }
                4->{
                    val dataItem =item.goomateData ?: continue
                    HomepageReporter.reportGooMateShow(item.index, dataItem.id, dataItem.aiRecommend)
                }
                5->{
                    val dataItem =item.hotelData ?: continue
                    HomepageReporter.reportHotelShow(dataItem.hotelId, dataItem.hotelName, dataItem.elCityId, dataItem.cityName, item.pageNo, item.index, dataItem.cityId)
                }
            }
        }
    }

}
