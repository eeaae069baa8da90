/*
 * Runs the member-centre page: a vertical list of menu rows under a top bar whose opacity follows
 * the scroll offset and whose content depends on the login state. The login state is looked up on
 * the IO dispatcher through ServiceLoader, stored in cachedLoginStatus, and read back on the main
 * thread by isLoggedIn(). onViewCreated registers the login and logout broadcast receivers and
 * sets up the list. If the view model has no menu yet, it shows a menu built from the bundled raw
 * JSON. It then starts the requests and observes the view model's LiveData, passing results to the
 * adapter, the header or MineFragmentCallback. onStart and onStop pair the EventBus registration,
 * and onStop marks the menu to be fetched again on the next onResume.
 */
package com.ixvelia.welmevel.mine

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.ImageLoader
import app.events2.MiscUtils
import app.feature.LoginReceiver
import app.util.net.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.base.constants.HostConfig
import com.ixvelia.welmevel.base.ui.BaseFragment
import com.ixvelia.welmevel.mine.adapter.MineMenuAdapter
import com.ixvelia.welmevel.mine.databinding.MineFragmentLayoutBinding
import com.ixvelia.welmevel.mine.entity.MenuResponse
import com.ixvelia.welmevel.mine.entity.TaskEvent
import com.ixvelia.welmevel.mine.entity.UserEntity
import com.ixvelia.welmevel.mine.utils.JsonUtils
import com.ixvelia.welmevel.mine.utils.MenuBuilder
import com.ixvelia.welmevel.mine.vm.MineViewModel
import com.ixvelia.welmevel.popup.PopupHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import resource.ResourceUtils
import resource.RawResources
import app.imageload.ImageLoadOptions
import service.LoginService
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class MineFragment : BaseFragment() {

    /**
     * Inflated on first access and then kept for the fragment's whole life, so onCreateView hands
     * back the same root every time the view is created.
     */
    private val binding: MineFragmentLayoutBinding by lazy { MineFragmentLayoutBinding.inflate(layoutInflater) }
    /**
     * Page key passed to PopupHelper.queryPopup on each resume.
     */
    private val pageId = "memberCenterPage"
    val viewModel by viewModels<MineViewModel>()

    lateinit var menuAdapter: MineMenuAdapter

    /**
     * Zero means the top bar has not been measured yet, so updateHeaderAlpha reads its height
     * again on every call until a non-zero value is stored.
     */
    private var headerHeight: Int = 0
    /**
     * Set in onStop and cleared at the end of onResume, so the menu is fetched again only when
     * coming back after a stop; the first resume relies on the fetch made in onViewCreated.
     */
    private var needRefreshOnResume: Boolean = false
    var lastJumpUrl: String = ""

    /**
     * Takes coinData.body?.coins when present and keeps its previous value when that is null.
     */
    var cachedUserJson: String = ""
    /**
     * Written on the IO dispatcher by refreshLoginStatusCacheInIo and read on the main thread,
     * hence volatile; it stays null until the first refresh ends, and isLoggedIn() reads null as
     * false.
     */
    @Volatile
    var cachedLoginStatus: Boolean? = null
    // 登录状态
    fun isLoggedIn() = cachedLoginStatus ?: false

    /**
     * Fades the top bar in over the first (bar height − 130) pixels of scroll; e.g. height 330
     * gives threshold 200, scrollY 50 gives alpha 0.25, and any scrollY of 200 or more gives 1.
     */
    private fun updateHeaderAlpha(scrollY: Int) {
        // The height is 0 until the bar has been laid out, which is why the cached value is only
        // taken once it is non-zero.
        if (headerHeight == 0) headerHeight = binding.layoutTop.height
        val threshold = headerHeight - 130
        // With a bar no taller than 130 px there is no fade range, so the bar is made fully
        // transparent and the list is put back at its first row.
        if (threshold <= 0) {
            binding.layoutTop.alpha = 0f

            binding.mineFragmentRv.scrollToPosition(0)
            return
        }
        val alpha = if (threshold - scrollY >= 0) (scrollY * 1.0f / threshold) else 1f
        binding.layoutTop.alpha = alpha
    }

    // 列表内容不足一屏时隐藏顶部栏，否则显示
    fun updateHeaderVisibility() = updateTopLayoutVisibility()

    /**
     * Hides the top bar when the whole list fits on screen, that is when the first row is fully
     * visible and the last row is at least partly visible. For example, with 5 rows, last visible
     * 4 and first fully visible 0, the bar becomes GONE. With no adapter, no rows, or a layout
     * manager that is not linear, visibility is left as it was. Otherwise the logged-in or
     * logged-out sub-layout is refreshed before the bar is shown.
     */
    private fun updateTopLayoutVisibility() {
        val adapter = binding.mineFragmentRv.adapter ?: return
        if (adapter.itemCount == 0) return
        val layoutManager = binding.mineFragmentRv.layoutManager as? LinearLayoutManager ?: return
        val isLastVisible = layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1
        val isFirstVisible = layoutManager.findFirstCompletelyVisibleItemPosition() == 0
        if (isLastVisible && isFirstVisible) {
            binding.layoutTop.visibility = View.GONE
        } else {
            updateLoggedInLayout(isLoggedIn())
            binding.layoutTop.visibility = View.VISIBLE
        }
    }

    /**
     * Waits for a fresh login status and only then asks for the user and member data; their
     * results come back through the userInfoData and memberData observers.
     */
    fun fetchUserInfo() {
        lifecycleScope.launch {
            val isLoggedIn = refreshLoginStatusCacheInIo()
            // 已登录时获取用户信息和会员信息
            if (isLoggedIn) {
                viewModel.fetchUserInfo()
                viewModel.memberOperation()
            }
        }
    }

    /**
     * Uses the cached login status without refreshing it. userInfo may be null even when logged in
     * (as in the call at the end of onViewCreated), and then the default avatar and the default
     * name are shown.
     */
    fun updateHeader(userInfo: UserEntity.UserInfo?) {

        val isLoggedIn = isLoggedIn()

        // Same targets as buildEntryMenuBean: the web profile page when logged in, the app login
        // route otherwise.
        val jumpUrl = if (isLoggedIn) {
            (HostConfig.webHostUrl + "pbase/userInfo?needLogin=1&needTitleBar=0")
        } else {
            "welmevel://account/login"
        }

        val indexKey = if (isLoggedIn) {
            "profile"
        } else {
            "login"
        }

        // 设置扫描按钮点击事件
        binding.ivScan.setOnClickListener(ScanClickListener(this))

        // The avatar falls back to the bundled header drawable when the user has no photo URL.
        if (isLoggedIn) {
            ImageLoader.load(
                binding.ivMineAvatar,
                userInfo?.userPhotoUrl ?: R.drawable.mine_common_header
            ) { MineFragmentCallback(this@MineFragment, 1).invoke(this) as ImageLoadOptions? }

            // A null, empty or whitespace-only nickname is replaced by the default name after the
            // greeting prefix.
            val nickName = userInfo?.nickname ?: ""
            binding.tvLoginOrRegister.text = if (nickName.trim().isBlank())
                ("${
                    ResourceUtils.getString(
                        R.string.app_70001_mine_nickname_prefix_hello
                    )
                } ${ResourceUtils.getString(R.string.app_70001_mine_default_nickname)}")
            else "${
                ResourceUtils.getString(
                    R.string.app_70001_mine_nickname_prefix_hello
                )
            } ${nickName}"

            // Converts dp to px with rounding, e.g. 64 dp at density 2.0 gives 128.5, which
            // becomes 128. The end padding is 50 dp here and 74 dp when logged out, where the
            // arrow is shown.
            binding.tvLoginOrRegister.setPadding(
                (64 * requireContext().resources.displayMetrics.density + 0.5f).toInt(),
                0,
                (50 * requireContext().resources.displayMetrics.density + 0.5f).toInt(),
                0
            )

            binding.ivContainerArrow.visibility = View.GONE

        } else {

            ImageLoader.load(binding.ivMineAvatar, R.drawable.mine_common_header) { MineFragmentCallback(this@MineFragment, 2).invoke(this) as ImageLoadOptions? }

            binding.tvLoginOrRegister.text =
                ResourceUtils.getString(R.string.app_70001_mine_login_in_or_register)
            binding.tvLoginOrRegister.setPadding(
                (64 * requireContext().resources.displayMetrics.density + 0.5f).toInt(),
                0,
                (74 * requireContext().resources.displayMetrics.density + 0.5f).toInt(),
                0
            )

            binding.ivContainerArrow.visibility = View.VISIBLE
        }

        // The click target is replaced on each call, so it follows the login state that was
        // current when the header was last updated.
        binding.layoutTop.setOnClickListener(createEventClickListener(indexKey, jumpUrl = jumpUrl))
    }

    /** Opens jumpUrl (the login page or the profile page) from the header, reported as indexKey. */
    private fun createEventClickListener(indexKey: String, jumpUrl: String) = android.view.View.OnClickListener {
        // Wraps the header target in a MenuBean so a tap takes the same path as a tap on a menu
        // row.
        MineMenuClickHandler(this).openMenuLink(MenuResponse.MenuBean(jumpUrl = jumpUrl, indexKey = indexKey), "")
    }

    /**
     * Exactly one of the two sub-layouts is visible after each call.
     */
    fun updateLoggedInLayout(isLogin: Boolean) {
        if (isLogin) {
            binding.layoutTopLogin.visibility = View.VISIBLE
            binding.layoutTopUnlogin.visibility = View.GONE
        } else {
            binding.layoutTopLogin.visibility = View.GONE
            binding.layoutTopUnlogin.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Removes the receivers registered in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(loginReceiver)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(logoutReceiver)
    }

    /**
     * Shows the cached login state at once, then corrects it when the asynchronous refresh below
     * finishes.
     */
    override fun onResume() {
        super.onResume()

        PopupHelper.queryPopup(requireActivity(), pageId, viewLifecycleOwner)
        updateHeaderAlpha(binding.mineFragmentRv.computeVerticalScrollOffset())
        // 只有在必要时才重新加载数据
        if (needRefreshOnResume) {
            viewModel.fetchMenuList()
        }
        updateLoggedInLayout(isLoggedIn())

        refreshLoginStatusAsync { newStatus ->
            updateLoggedInLayout(newStatus)
        }

        // Takes the cached status as it stands now; it does not wait for the refresh started just
        // above.
        viewModel.subscribeInfo(isLoggedIn())

        // 重置刷新标志
        needRefreshOnResume = false

        // Sends a page-show report with the fixed event values below on every resume.
        DataReporter.nativeSend(
            12182,
            "APP-Mine",
            "show",
            "mine",
            JsonUtils.toJson(
                hashMapOf("page" to "mine")
            )
        )
    }

    /**
     * Registration here and removal in onStop mean onRefreshList receives events only while the
     * fragment is started.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)

        // 预加载登录状态
        refreshLoginStatusAsync(null)
    }

    override fun onStop() {
        super.onStop()
        needRefreshOnResume = true
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread; only the "refreshMember" tag reloads the member data, and every
     * other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: TaskEvent) {
        if (event.tag == "refreshMember") {
            viewModel.memberOperation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.addStatusBarPadding(binding.layoutTop)
        AppUtils.addStatusBarPadding(binding.imgTop)
        // Removes the receivers first, so a view recreated on the same fragment does not add them
        // a second time.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(loginReceiver)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(logoutReceiver)

        // 注册广播接收器
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            loginReceiver,
            IntentFilter().apply {
                addAction("login")
            }
        )

        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            logoutReceiver,
            IntentFilter().apply { addAction("logout") }
        )

        binding.mineFragmentRv.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        // Starts with no rows; rows come from the local build below or from the server menu.
        menuAdapter = MineMenuAdapter(arrayListOf())

        binding.mineFragmentRv.adapter = menuAdapter

        binding.mineFragmentRv.addOnScrollListener(object :
            androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: androidx.recyclerview.widget.RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)

                // The total vertical scroll offset is passed on, not the dy of this single event.
                val recyclerViewHeight = recyclerView.computeVerticalScrollOffset()

                updateHeaderAlpha(recyclerViewHeight)
            }
        })
        // Each update is posted so that it runs after the next layout pass, when the visible
        // positions match the new data; notifyDataSetChanged, used below, arrives through
        // onChanged.
        menuAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                // 确保在布局完成后更新
                binding.mineFragmentRv.post {
                    updateTopLayoutVisibility()
                }
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                // 确保在布局完成后更新
                binding.mineFragmentRv.post {
                    updateTopLayoutVisibility()
                }
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                // 确保在布局完成后更新
                binding.mineFragmentRv.post {
                    updateTopLayoutVisibility()
                }
            }
        })

        // Taps on menu rows go to the same handler type that the header uses.
        menuAdapter.listener = MineMenuClickHandler(this)

        // 优先显示基础菜单
        val existingMenuList = viewModel.menuData.value?.body

        // Builds a local menu only when the view model holds no menu body yet; otherwise the
        // menuData observer delivers the existing menu.
        if (existingMenuList.isNullOrEmpty()) {
            lifecycleScope.launch {
                // The login status chooses the entry row: the profile row when logged in, the
                // login row otherwise.
                val isLoginStatus = refreshLoginStatusCacheInIo()
                // 在IO线程执行耗时操作
                val menuList = withContext(Dispatchers.IO) {
                    // Any failure while reading, parsing or building gives an empty list, so the
                    // adapter is emptied instead of the page failing.
                    runCatching {
                        val entryJson = RawResources.readText(R.raw.menu, context)
                        val menuResponse = buildEntryMenuBean(isLoginStatus)
                        val listTypeMenuBean = object :
                            TypeToken<List<MenuResponse.MenuBeanParent>>() {}.type
                        val menuBeanParentList: List<MenuResponse.MenuBeanParent> =
                            Gson().fromJson(entryJson, listTypeMenuBean)
                        return@runCatching MenuBuilder.buildMenuList(
                            menuResponse,
                            null,
                            menuBeanParentList
                        )
                    }.getOrDefault(arrayListOf())
                }
                // 切换到主线程更新UI
                val userInfoJson =
                    if (isLoginStatus) MiscUtils.loadDecryptedUserInfo() else ""
                // User info goes to the adapter only when logged in and the decrypted JSON is not
                // empty.
                menuAdapter.userInfo = if (isLoginStatus && userInfoJson.isNotEmpty())
                    Gson().fromJson(userInfoJson, UserEntity.UserInfo::class.java)
                else null

                // 更新菜单和UI
                menuAdapter.menuList.clear()
                menuAdapter.menuList.addAll(menuList)
                // This triggers the onChanged observer above, which rechecks whether the top bar
                // should be shown.
                menuAdapter.notifyDataSetChanged()
            }
        }


        // 初始化数据
        fetchUserInfo()
        // Asks the server for the menu; the answer comes back through the menuData observer.
        viewModel.fetchMenuList()

        // The coupon count goes to the coupon card of the balance row.
        viewModel.couponData.observe(viewLifecycleOwner) { coupon ->
            MineFragmentCallback(this, 6).invoke(coupon)
        }

        viewModel.taskResult.observe(viewLifecycleOwner) { }

        // The member's profile (user/query), the e-mail subscription row and the switch's answer.
        viewModel.userInfo.observe(viewLifecycleOwner) { MineFragmentCallback(this, 4).invoke(it) }
        viewModel.subscribeEnabled.observe(viewLifecycleOwner) { MineFragmentCallback(this, 8).invoke(it) }
        viewModel.subscribeLive.observe(viewLifecycleOwner) { MineFragmentCallback(this, 9).invoke(it) }


        // The bind-e-mail guide decides whether the bind-e-mail row is shown.
        viewModel.email.observe(viewLifecycleOwner) { bindEmail ->
            MineFragmentCallback(this, 10).invoke(bindEmail)
        }

        // A menu from the server replaces the rows (the cached JSON is rewritten) and the data of
        // the rows is loaded again.
        viewModel.menuData.observe(viewLifecycleOwner) { menuResponse ->
            MineFragmentCallback(this, 0).invoke(menuResponse)
        }

        // A null user is ignored; a user that is present updates both the rows and the header.
        viewModel.userInfoData.observe(viewLifecycleOwner) { userInfo ->
                if (userInfo != null) {
                    menuAdapter.updateUserInfo(userInfo)
                    updateHeader(userInfo)

                }
            }

        // The member status is passed on as it is, including null.
        viewModel.memberData.observe(viewLifecycleOwner) { memberStatus ->
                menuAdapter.updateMemberInfo(memberStatus)
            }

        // A null response is ignored, and missing coins leave cachedUserJson unchanged.
        viewModel.coinData.observe(viewLifecycleOwner) { coinData ->
                if (coinData != null) {
                    cachedUserJson = coinData.body?.coins ?: cachedUserJson
                    menuAdapter.updateCoinInfo(coinData)
                }
            }

        // The subscription response is passed on without a null check.
        viewModel.subscribeData.observe(viewLifecycleOwner) { subscribeResponse ->
                menuAdapter.updateSubscribeInfo(subscribeResponse)
            }

        // A null balance is ignored.
        viewModel.balanceData.observe(viewLifecycleOwner) { balanceData ->
                if (balanceData != null) {
                    menuAdapter.updateBalanceInfo(balanceData)
                }

            }

        // 初始化头部显示
        updateHeader(null)
    }

    /**
     * Helpers that read no fragment state and can be called without an instance.
     */
    companion object {
    /**
     * Builds the entry row used by the local menu: logged in gives menuType 0 and "profile",
     * logged out gives menuType 1 and "login".
     */
    fun buildEntryMenuBean(isLogin: Boolean): MenuResponse.MenuBean {

        val jumpUrl =  if (isLogin) {
            (HostConfig.webHostUrl + "pbase/userInfo?needLogin=1&needTitleBar=0")
        } else {
            "welmevel://account/login"
        }

        return MenuResponse.MenuBean().apply {
            this.jumpUrl = jumpUrl
            menuType = if (isLogin) 0 else 1
            indexKey = if (isLogin) {
                "profile"
            } else {
                "login"
            }
        }
    }

    // 账号展示文本：优先手机号（有区号时带区号），否则为邮箱
    fun getAccountDisplayText(userInfo: UserEntity.UserInfo?): String {
        // Null fields count as empty. An area code "+1" with mobile " 2000 " gives "+1 2000"; with
        // no mobile the e-mail is returned untrimmed, and with nothing set the result is "".
        val mobile = userInfo?.mobileOriginal ?: ""
        val areaCode = userInfo?.mobileAreaCode ?: ""
        val email = userInfo?.emailOriginal ?: ""
        return if (mobile.trim().isNotBlank()) {
            if (areaCode.trim().isNotBlank()) {
                areaCode.trim() + " " + mobile.trim()
            } else {
                mobile.trim()
            }
        } else {
            email
        }
    }

    /** The account shown under the name: the mobile number with its area code, else the e-mail. */
    fun formatAccountText(userInfo: UserEntity.UserInfo?): String = getAccountDisplayText(userInfo)
    }

    // 异步刷新登录状态，结果通过回调返回
    fun refreshLoginStatusAsync(onResult: ((Boolean) -> Unit)?) {
        // Tied to the fragment's lifecycle scope, so the callback runs on the main thread after
        // the IO lookup, and not at all if the fragment is destroyed first; a null callback only
        // refreshes the cache.
        lifecycleScope.launch {
            val isLoginStatus = refreshLoginStatusCacheInIo()

            onResult?.invoke(isLoginStatus)
        }
    }

    // 在IO线程刷新登录状态缓存
    private suspend fun refreshLoginStatusCacheInIo(): Boolean {

        // Tries three lookups in turn: ServiceLoader with the default loader, then with
        // LoginService's own class loader, then the default loader's iterator. A failing lookup
        // prints its exception and counts as no service. Any other failure, or no service at all,
        // yields false. The result is always written to cachedLoginStatus before it is returned.
        return withContext(Dispatchers.IO) {
            // 使用 ServiceLoader 来获取 LoginService 实现

            val newStatus = runCatching {
                val service = try {
                    // 方法1：使用默认类加载器
                    java.util.ServiceLoader.load(LoginService::class.java).firstOrNull()
                        ?: // 方法2：如果默认加载器找不到，尝试使用当前类的加载器
                        java.util.ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // The fallback iterator is tried only when neither loader produced a service.
                service?.isLoggedIn() ?: run {
                    // 如果上面的方法都失败，尝试直接从迭代器中获取
                    val iterator = java.util.ServiceLoader.load(LoginService::class.java).iterator()
                    val fallbackService = try {
                        if (iterator.hasNext()) iterator.next() else null
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    fallbackService?.isLoggedIn() ?: false
                }
            }.getOrDefault(false)
            // 缓存登录状态
            cachedLoginStatus = newStatus
            // 返回 Boolean 结果
            newStatus
        }
    }

    /** Keeps the menu JSON of the server in the cache file (see cacheMenuJson). */
    fun onMenuLoaded(json: String) = cacheMenuJson(json)

    /**
     * Overwrites a file in the cache directory named after the raw menu resource and the
     * lowercased locale, with "en-HK" used when no locale is set; e.g. locale "zh-TW" gives
     * "menu_zh-tw.json". The JSON is written as UTF-8 bytes. Only IOException is caught, and it is
     * printed.
     */
    private fun cacheMenuJson(entryJson: String) {
        val outputStream: FileOutputStream?
        try {
            val cacheDir = requireContext().cacheDir
            val file = File(
                cacheDir,
                (resources.getResourceEntryName(R.raw.menu) + "_" + (
                    LocaleProvider.getLocale() ?: "en-HK").lowercase() + ".json")
            )
            outputStream = FileOutputStream(file)
            outputStream.write(entryJson.toByteArray())
            outputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Both receivers are created with the fragment and are handed the fragment itself.
     */
    val logoutReceiver = LogoutReceiver(this)
    val loginReceiver = LoginReceiver(this, 7)
}
