/*
 * Header view for a home page that holds a search bar, a rotating search hint and a wallet balance
 * area, and reacts to list scrolling. Two network requests publish into portalConfigData and
 * coinBalanceData, and the observers set up in init write the withdraw text, wallet visibility and
 * balance text into the bound layout. Scroll offsets drive a motion progress and a collapsed flag
 * that picks the title bar background. Location updates set cityName, which both the hint text and
 * search navigation reuse, while the host's login, refresh and resume callbacks re-run the
 * requests.
 */
package com.ixvelia.welmevel.home.view

import account.AccountService
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import com.ixvelia.welmevel.base.ui.ViewLifecycleOwner
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.databinding.HomeTitleSearchBinding
import com.ixvelia.welmevel.home.entity.CoinBalanceEntity
import com.ixvelia.welmevel.home.entity.PortalConfig
import com.ixvelia.welmevel.lego.interfaces.ILegoComponentEvent
import com.ixvelia.welmevel.remoteconfig.RemoteConfigReader
import com.ixvelia.location.LocationInfo
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createDefaultViewScope
import kotlin.reflect.full.a_2
import kotlin.text.r_2
import livedata.GlobalLiveData
import resource.ResourceUtils
import service.LoginService
import app.tracking.HomepageReporter
import app.url.UrlBuilder
import java.util.ArrayList
import java.util.ServiceLoader

class HomeBlockHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), ILegoComponentEvent {

    /**
     * Inflated with attachToParent true, so the layout's views are children of this view before
     * the init block runs.
     */
    internal val binding: HomeTitleSearchBinding =
        HomeTitleSearchBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Chooses a white title bar background when true and a transparent one when false.
     */
    private var isCollapsed: Boolean = false
    /**
     * Last offset accepted by onScrollChange; set back to SCROLL_TOP whenever an offset of 0
     * arrives.
     */
    private var scrollOffset: Int = 0
    /**
     * Used as the search placeholder and, URL-encoded, in the search route; stays empty until a
     * location update sets it.
     */
    private var cityName: String = ""
    /**
     * Null means the request failed or returned no usable body; the observer then leaves the views
     * unchanged.
     */
    internal val portalConfigData = MutableLiveData<PortalConfig.PortalConfigBody?>()
    /**
     * A null value makes the observer show "-" as the balance.
     */
    internal val coinBalanceData = MutableLiveData<CoinBalanceEntity.BodyEntity?>()

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Both taps pass an empty keyword, so neither adds the "result" extra in navigateToSearch.
        binding.searchLayout.setOnClickListener {
            navigateToSearch("")
        }
        binding.btvSearch.setOnClickListener {
            navigateToSearch("")
        }
        val owner: ViewLifecycleOwner = r_2.e0(this)
        portalConfigData.observe(owner) { body ->
            body?.let { it ->
                binding.btvCashOut.text = (it.withdrawText) ?: ""
                // Only a showCashable value of 1 shows the wallet layout; any other value,
                // including 0, hides it.
                if (it.showCashable == 1) {
                    binding.whaleWalletLayout.isVisible = true
                } else {
                    binding.whaleWalletLayout.isVisible = false
                }
            }
        }
        // Called with null too, so a logged-out user or failed request resets the balance text to
        // "-".
        coinBalanceData.observe(owner) { body ->
            binding.tvMonery.text = body?.cashIntegral?.toString() ?: "-"
        }
        // The observers are registered first, so the values these requests post reach them.
        getCoinBalance()
        getIndexConfig()
        // If pendingLiveData is null, no observer is added and cityName stays empty.
        GlobalLiveData.pendingLiveData?.observe(r_2.e0(this)) { info ->
            updateSearchFromLocation(info)
        }
    }

    override fun onScrollChange(dy: Int, offset: Int) {
        // Progress grows over the first 128 of offset: an offset of 64 gives 0.5, and an offset of
        // 200 is capped at 1.
        val progress = if (offset > 128) {
            1f
        } else {
            offset / 128f
        }
        binding.motionLayout.progress = progress
        binding.btvSearch.isVisible = progress > 0f
        binding.btvSearch.alpha = progress
        if (offset == 0) {
            scrollOffset = SCROLL_TOP
        }
        // Once a positive offset is stored, later calls return here: offset 50 after 0 sets
        // scrollOffset to 50 and isCollapsed to true, then offset 60 returns early, so the bar
        // stays collapsed until an offset of 0 resets scrollOffset.
        if (scrollOffset > SCROLL_TOP) return
        scrollOffset = offset
        isCollapsed = offset > SCROLL_TOP
        refreshTitleBar()
    }

    override fun login() {
        getIndexConfig()
    }

    override fun onRefresh() {
        getIndexConfig()
    }

    /**
     * Re-applies the title bar state and fetches the balance again, so it follows the current
     * login state on each resume.
     */
    override fun onResume() {
        refreshTitleBar()
        getCoinBalance()
    }

    private fun refreshTitleBar() {
        // While expanded, this hides the search button even if onScrollChange has just made it
        // visible.
        if (!isCollapsed) {
            binding.btvSearch.isVisible = false
            binding.btvSearch.alpha = binding.motionLayout.progress
        }
        binding.layout.setBackgroundColor(
            if (isCollapsed) context.getColor(android.R.color.white) else context.getColor(
                android.R.color.transparent
            )
        )
    }

    /**
     * A routeConfig of 1 opens the native search route with extras; any other value, including a
     * missing reader or config, opens the web route with the search URL plus the keyword appended.
     * The click is reported after either route.
     */
    private fun navigateToSearch(keyword: String) {
        val remoteConfig = loadService<RemoteConfigReader>()
        val routeConfig = remoteConfig?.getConfig("routeConfig") as Int?
        val memberId = loadService<AccountService>()?.getMemberId()
        if (routeConfig == 1) {
            val route = a_2.T("home", "search")
            val bundle = Bundle()
            bundle.putString("placeholder", UrlBuilder.encodeUrl(cityName))
            bundle.putString("businessType", "")
            bundle.putString("refid", memberId)
            if (keyword.isNotEmpty()) {
                bundle.putString("result", "1")
            }
            route.setExtras(bundle)
            route.navigate(context)
        } else {
            val searchUrl = UrlBuilder.buildSearchUrl(UrlBuilder.encodeUrl(cityName), memberId ?: "")
            val route = a_2.T("web", "home")
            val bundle = Bundle()
            bundle.putString("url", searchUrl + keyword)
            route.setExtras(bundle)
            route.navigate(context)
        }
        HomepageReporter.reportKeywordsClick(cityName)
    }

    // Returns the first registered implementation, retrying with the service's own class loader.
    private inline fun <reified T : Any> loadService(): T? {
        // Any exception during lookup is printed and turned into null, so callers take their
        // not-available path.
        return try {
            ServiceLoader.load(T::class.java).firstOrNull()
                ?: ServiceLoader.load(T::class.java, T::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        const val SCROLL_TOP = 0
    }

    /**
     * Posts an empty JSON body; a 200 status with a body publishes it, while any other status, a
     * missing body or an exception publishes null.
     */
    fun getIndexConfig() = createDefaultViewScope {
        try {
            val config = Post<PortalConfig>("sea_shell/sea_octopus_api/index/portalConfig") {
                json(emptyMap<String, String>())
            }.await()
            if (config.status == 200 && config.body != null) {
                config.body?.let { portalConfigData.postValue(it) }
            } else {
                portalConfigData.postValue(null)
            }
        } catch (e: Exception) {
            portalConfigData.postValue(null)
            e.printStackTrace()
        }
    }
    
    private fun getCoinBalance() = createDefaultViewScope {
        // Without a LoginService, or when not logged in, no request is made and null is published.
        if (loadService<LoginService>()?.isLoggedIn() != true) {
            coinBalanceData.postValue(null)
            return@createDefaultViewScope
        }
        try {
            val entity = Post<CoinBalanceEntity>("sea_shell/sea_whale_api/integral/balance") {
                json(emptyMap<String, String>())
            }.await()
            if (entity.status == 200 && entity.body != null) {
                entity.body?.let { coinBalanceData.postValue(it) }
            } else {
                coinBalanceData.postValue(null)
            }
        } catch (e: Exception) {
            coinBalanceData.postValue(null)
            e.printStackTrace()
        }
    }

    /**
     * Returns without touching the views unless the context is an Activity. Old items are stopped
     * and removed before one row per string is added, and rotation every 3000 milliseconds starts
     * only with two or more entries.
     */
    private fun setSearchContent(searchList: ArrayList<String>) {
        val activity = (context as? Activity) ?: return
        val inflater = activity.layoutInflater ?: return
        if (binding.searchContext.isFlipping) {
            binding.searchContext.stopFlipping()
        }
        binding.searchContext.removeAllViews()
        for (s in searchList) {
            val view = inflater.inflate(R.layout.item_home_search_flipper, null)
            val tvSearch = view.findViewById<AppCompatTextView>(R.id.tv_search)
            tvSearch.text = s
            binding.searchContext.addView(view)
        }
        if (searchList.size > 1) {
            binding.searchContext.flipInterval = (3 * 1000).toInt()
            binding.searchContext.startFlipping()
        }
    }

    private fun updateSearchFromLocation(locationInfo: LocationInfo?) {
        // A null location puts the default string into both cityName and the hint.
        if (locationInfo == null) {
            cityName = ResourceUtils.getString(R.string.app_70001_home_search_default)
            val list = ArrayList<String>()
            list.add(ResourceUtils.getString(R.string.app_70001_home_search_default))
            setSearchContent(list)
            return
        }
        val city = locationInfo.city
        // A location with a null city leaves the previous cityName and hint in place.
        if (city != null) {
            cityName = city
            val list = ArrayList<String>()
            list.add(city)
            setSearchContent(list)
        }
    }
}
