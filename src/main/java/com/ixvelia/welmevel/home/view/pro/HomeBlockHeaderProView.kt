/*
 * Shows the home search header: a flipper with the current city (or a default text) and a compact
 * search button that fades in as the page scrolls. The city comes from bind's indexConfig observer
 * or from applyLocation; both store it in the city field and rebuild the flipper through
 * setSearchContent. A tap calls openRoute, which reads a remote config flag and either opens a web
 * search page built from city and the account's ref id, or a native search screen with the same
 * data as extras. Every tap then reports the city.
 */
package com.ixvelia.welmevel.home.view.pro

import lego.LegoController
import account.AccountService
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.controller.HomeBlockHeaderController
import com.ixvelia.welmevel.home.databinding.HomeTitleSearchBinding
import com.ixvelia.welmevel.legocode.LifecycleView
import com.ixvelia.welmevel.remoteconfig.RemoteConfigReader
import com.ixvelia.location.LocationInfo
import kotlin.reflect.full.a_2
import lego.BlockView
import app.tracking.HomepageReporter
import resource.ResourceUtils
import app.url.UrlBuilder
import java.util.ArrayList
import java.util.ServiceLoader

class HomeBlockHeaderProView(context: Context, attrs: AttributeSet?) : LifecycleView<HomeBlockHeaderController>(context, attrs), BlockView {

    /**
     * Last city set by bind or applyLocation; openRoute turns it into the search keyword and
     * reports it. It stays empty until one of them runs, and bind stores "" when the config has no
     * city name even though the flipper shows the default text.
     */
    private var city: String = ""
    /**
     * Inflated with attachToParent true, so the layout is added as this view's child here.
     */
    internal val binding: HomeTitleSearchBinding = HomeTitleSearchBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // Both the bar and the compact button pass an empty query, so openRoute never adds the
        // "result" extra for them.
        binding.searchLayout.setOnClickListener {
            openRoute("")
        }
        binding.btvSearch.setOnClickListener {
            openRoute("")
        }
    }

    override fun getMarginBottom(): Int {
        return 0
    }

    override fun getCanScrollChange(): Boolean {
        return true
    }

    override fun onScrollChange(scrollX: Int, scrollY: Int) {
        // Progress grows linearly over the first 128 px of scroll: scrollY 64 gives 0.5, and
        // anything past 128 gives 1. A negative scrollY gives a negative progress, which hides the
        // button below.
        val progress = if (scrollY > 128) {
            1f
        } else {
            scrollY / 128f
        }
        binding.motionLayout.progress = progress

        binding.btvSearch.apply {
            // At progress 0 the button is GONE and takes no layout space; above 0 its alpha
            // follows progress, so at scrollY 32 it shows at 0.25.
            visibility = if (progress > 0f) {
                View.VISIBLE
            } else {
                View.GONE
            }
            alpha = progress
        }
    }

    override fun bind(controller: LegoController) {
        controller as HomeBlockHeaderController
        controller.indexConfig.observe(this) {
            // Reads the LiveData's current value instead of the lambda argument; a null value
            // leaves the flipper unchanged.
            controller.indexConfig.value?.let { config ->
                val cityName = config.city?.cityName
                city = cityName ?: ""
                // The list always has one entry, so setSearchContent never starts flipping from
                // here.
                setSearchContent(arrayListOf(if (!cityName.isNullOrEmpty()) {
                    city
                } else {
                    ResourceUtils.getString(R.string.app_70001_home_search_default)
                }))
            }
        }

        controller.coinBalance.observe(this) { }

        controller.indexTabs.observe(this) { }

        controller.indexEntries.observe(this) { }
    }

    private fun setSearchContent(searchList: ArrayList<String>) {
        // Only an Activity context supplies the inflater; any other context leaves the flipper as
        // it was.
        if (context is Activity) {
            (context as Activity).layoutInflater?.let { inflater ->
                binding.searchContext.apply {
                    // Stops the flipper and clears the old entries before adding new ones, so
                    // repeated calls do not pile up children.
                    if (this.isFlipping) {
                        this.stopFlipping()
                    }
                    this.removeAllViews()
                    searchList.forEach {
                        val view = inflater.inflate(R.layout.item_home_search_flipper, null)
                        view.findViewById<AppCompatTextView>(R.id.tv_search).text = it
                        this.addView(view)
                    }
                    // Flips only with two or more entries, switching every 3000 ms.
                    if (searchList.size > 1) {
                        this.setFlipInterval(3 * 1000)
                        this.startFlipping()
                    }
                }
            }
        }
    }

    /**
     * An empty queryString opens plain search; a non-empty one is appended to the web URL or marks
     * the native route with "result".
     */
    fun openRoute(queryString: String) {
        // Looks the service up with the default loader first, then with the class's own loader
        val remoteConfig = try {
            ServiceLoader.load(RemoteConfigReader::class.java).firstOrNull()
                ?: ServiceLoader.load(RemoteConfigReader::class.java, RemoteConfigReader::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Only the value 1 selects the native search screen. A missing service, a failed lookup or
        // a null config all take the web branch.
        val isOpenRouter = remoteConfig?.getConfig("routeConfig") as Int?

        val accountService = try {
            ServiceLoader.load(AccountService::class.java).firstOrNull()
                ?: ServiceLoader.load(AccountService::class.java, AccountService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A null ref id becomes "" in the web URL but is put as a null extra on the native route.
        val count = accountService?.getRefId()

        if (isOpenRouter != 1) {
            val url = UrlBuilder.buildSearchUrl(UrlBuilder.toKeyword(city), count ?: "")
            val route = a_2.T("web", "home")
            val bundle = Bundle()
            bundle.putString("url", url + queryString)
            route.setExtras(bundle)
            route.navigate(context)
        } else {
            val route = a_2.T("home", "search")
            val bundle = Bundle()
            bundle.putString("placeholder", UrlBuilder.toKeyword(city))
            bundle.putString("businessType", "")
            bundle.putString("refid", count)
            if (queryString.length > 0) {
                bundle.putString("result", "1")
            }
            route.setExtras(bundle)
            route.navigate(context)
        }

        HomepageReporter.reportKeywordsClick(city)//上报热词点击
    }

    companion object {
        @JvmStatic
        fun applyLocation(view: HomeBlockHeaderProView, info: LocationInfo?) {
            if (info == null) {
                view.city = ResourceUtils.getString(R.string.app_70001_home_search_default)
                view.setSearchContent(arrayListOf(ResourceUtils.getString(R.string.app_70001_home_search_default)))
            } else {
                info.city?.let {
                    view.city = it
                    view.setSearchContent(arrayListOf(it))
                }
            }
        }
    }
}
