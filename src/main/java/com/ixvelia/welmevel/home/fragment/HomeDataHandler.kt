/*
 * Applies results delivered to the home fragment, with the constructor's type choosing how the
 * untyped argument is cast: 0 is a waterfall page, 1 a waterfall failure, 2 the portal config, 3
 * the coin balance, and anything else the entrance data. Every branch writes straight into the
 * fragment's fields, adapter and binding, so the binding must be non-null when it runs. Branches 2
 * and 3 both drive the coin display, and each checks the value the other left in the view model.
 */
package com.ixvelia.welmevel.home.fragment

import android.view.View
import com.google.gson.Gson
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.entity.CoinBalanceEntity
import com.ixvelia.welmevel.home.entity.FailEntity
import com.ixvelia.welmevel.home.entity.HomeEntranceEntity
import com.ixvelia.welmevel.home.entity.PortalConfig
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.site.SiteManager
import com.ixvelia.storage.StorageManager
import app.billing.ImageLoader
import service.LoginService
import app.settings.HomeSettings
import java.util.ServiceLoader

class HomeDataHandler(
    val fragment: GlobalHomeFragment,
    val type: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val homeFragment = fragment
        when (type) {
            0 -> {
                val body = data as StaggeredGridEntity.BodyEntity
                homeFragment.loading = false
                homeFragment.isRefreshing = false
                homeFragment.binding!!.refreshLayout.finishRefresh()
                // A next value of null or false ends loading with the no-more-data state.
                if (body.next == true) {
                    homeFragment.binding!!.refreshLayout.finishLoadMore()
                } else {
                    homeFragment.binding!!.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                if (body.contentList.isNullOrEmpty()) {
                    // An empty first page clears the cached first-page waterfall for the current
                    // Accept-Language and empties the adapter, while an empty later page leaves
                    // the list untouched.
                    if (homeFragment.pageNo == 1) {
                        HomeSettings.putString("home_waterfall_first_page_${LocaleProvider.getAcceptLanguage()}", "")
                        homeFragment.staggeredAdapter.submitList(mutableListOf<StaggeredGridEntity.StaggeredEntity>())
                    }
                } else {
                    if (body.pageNo == 1) {
                        body.contentList!!.forEach { it.pageNo = 1 }
                    }
                    // The fragment's own pageNo decides between replacing and appending: page 1
                    // goes through showWaterfall, and later pages are added to the adapter.
                    if (homeFragment.pageNo == 1) {
                        homeFragment.showWaterfall(body.contentList!!)
                    } else {
                        homeFragment.staggeredAdapter.addAll(body.contentList!!)
                    }
                }
                homeFragment.isLoadingMore = false
            }
            1 -> {
                val error = data as FailEntity
                homeFragment.isLoadingMore = false
                if (homeFragment.pageNo == 1) mutableListOf<StaggeredGridEntity.StaggeredEntity>().also { list -> }
                homeFragment.loading = false
                homeFragment.isRefreshing = false
                homeFragment.binding!!.refreshLayout.finishRefresh()
                // A failure with code 200 is treated as the end of the list, and any other code
                // just ends this load-more attempt.
                if (error.code == 200) {
                    homeFragment.binding!!.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    homeFragment.binding!!.refreshLayout.finishLoadMore()
                }
            }
            2 -> {
                val configBody = data as PortalConfig.PortalConfigBody?
                if (configBody != null && configBody.gcoinsConfig != null) {
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the icon shows only when
                    // openFlag is true.
                    homeFragment.binding!!.ivGcoinIcon.visibility = if (configBody.gcoinsConfig!!.openFlag == true) 0 else 8
                    if (configBody.gcoinsConfig!!.openFlag == true) {
                        ImageLoader.loadImage(homeFragment.binding!!.ivGcoinIcon, R.drawable.home_rotate_coin)
                        val balance = homeFragment.viewModel.coinBalance.value?.balance2Index
                        // The balance appears only if a non-empty balance2Index has already
                        // arrived; otherwise the container keeps its current visibility.
                        if (!balance.isNullOrEmpty()) {
                            homeFragment.binding!!.tvCoinBalance.text = homeFragment.viewModel.coinBalance.value!!.balance2Index!!
                            homeFragment.binding!!.clTvContainer.visibility = View.VISIBLE
                        }
                        val gcoinsJumpUrl = configBody.gcoinsConfig!!.jumpUrl
                        if (!gcoinsJumpUrl.isNullOrEmpty()) {
                            homeFragment.binding!!.ivGcoinIcon.setOnClickListener(GcoinsClickListener(configBody, homeFragment))
                        }
                    } else {
                        homeFragment.binding!!.ivGcoinIcon.visibility = View.GONE
                        homeFragment.binding!!.clTvContainer.visibility = View.GONE
                        homeFragment.binding!!.ivGcoinIcon.setOnClickListener(null)
                    }
                } else {
                    // A null config or a missing gcoinsConfig hides the icon and balance and
                    // clears the listener, the same as a closed flag.
                    homeFragment.binding!!.ivGcoinIcon.visibility = View.GONE
                    homeFragment.binding!!.clTvContainer.visibility = View.GONE
                    homeFragment.binding!!.ivGcoinIcon.setOnClickListener(null)
                }
            }
            3 -> {
                val body = data as CoinBalanceEntity.BodyEntity?
                val loginService: LoginService? = try {
                    // The lookup tries the default class loader first and then the interface's own
                    // loader. An exception gives null, which counts as logged out.
                    ServiceLoader.load(LoginService::class.java).firstOrNull()
                        ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                val loginStatus: Boolean? = (loginService as LoginInterfaceImpl?)?.isLoggedIn()
                if (true == loginStatus) {
                    val trimmedBalance = body?.balance2Index?.trim()
                    // A balance that is blank after trimming counts as missing, yet the untrimmed
                    // value is what gets displayed.
                    if (!trimmedBalance.isNullOrEmpty()) {
                        homeFragment.binding!!.tvCoinBalance.text = body!!.balance2Index
                        val portalConfig = homeFragment.viewModel.portalConfig.value
                        val openFlag = portalConfig?.gcoinsConfig?.openFlag == true
                        // The text is set either way, but the container is shown only when the
                        // stored portal config has the coin feature open.
                        if (openFlag) {
                            homeFragment.binding!!.clTvContainer.visibility = View.VISIBLE
                        }
                        // Returning skips the hide below, so a logged-out user or a blank balance
                        // always hides the container.
                        return
                    }
                }
                homeFragment.binding!!.clTvContainer.visibility = View.GONE
            }
            else -> {
                val config = data as HomeEntranceEntity.BodyEntity?
                if (config != null) {
                    val locale = LocaleProvider.getAcceptLanguage() ?: "en-HK"
                    val storage = StorageManager.getStorage("entrancestorage")
                    val siteManager: SiteManager? = try {
                        ServiceLoader.load(SiteManager::class.java).firstOrNull()
                            ?: ServiceLoader.load(SiteManager::class.java, SiteManager::class.java.classLoader).firstOrNull()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    val site = siteManager?.getSite() ?: ""
                    // The entrance body is cached as JSON under a site and locale key. For
                    // example, site hk with locale en-HK gives entrance_data_hk_en-HK.
                    storage.putString("entrance_data_${site}_$locale", Gson().toJson(config))
                    homeFragment.showEntrance(config)
                }
            }
        }
    }
}
