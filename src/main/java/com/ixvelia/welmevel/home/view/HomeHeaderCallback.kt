/*
 * Updates the header of HomeBlockHeaderView from three kinds of pushed value, chosen by kind. A
 * location goes to onLocationChanged. The portal config decides whether the coin icon and balance
 * container show and what a tap on the icon does. A balance sets the coin text. The config and
 * balance branches read each other's latest value through portalConfigData and coinBalanceData.
 * The container is therefore shown only when the open flag is true and a non-empty balance is
 * present, in whichever order the two arrive.
 */
package com.ixvelia.welmevel.home.view

import android.view.View
import app.click.DispatchClickListener
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.entity.CoinBalanceEntity
import com.ixvelia.welmevel.home.entity.PortalConfig
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.location.LocationInfo
import imageview.loadImageRes
import service.LoginService
import java.util.ServiceLoader

/**
 * HomeBlockHeaderView 的回调：
 * kind 0 处理定位变化，kind 1 处理 GCoins 配置（显隐 + 点击），其余处理余额更新。
 */
class HomeHeaderCallback(
    val owner: HomeBlockHeaderView,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val b = owner
        when (kind) {
            0 -> run {
                // This is a hard cast, so a value that is not a LocationInfo throws
                // ClassCastException.
                val locationInfo = value as LocationInfo
                b.onLocationChanged(locationInfo)
            }
            1 -> run {
                val body = value as PortalConfig.PortalConfigBody?
                if (body?.gcoinsConfig != null) {
                    // A null openFlag counts as closed.
                    b.binding.ivGcoinIcon.visibility = if (body.gcoinsConfig?.openFlag ?: false) View.VISIBLE else View.GONE
                    if (body.gcoinsConfig?.openFlag == true) {
                        b.binding.ivGcoinIcon.loadImageRes(R.drawable.home_rotate_coin)
                        // Shows an already loaded balance at once, so a balance that arrived
                        // before the config still appears.
                        b.coinBalanceData.value?.balance2Index?.let {
                            if (it.isNotEmpty()) {
                                b.binding.coin.text = b.coinBalanceData.value!!.balance2Index
                                b.binding.clTvContainer.visibility = View.VISIBLE
                            }
                        }
                        // The click listener is set only when jumpUrl is non-empty. Otherwise the
                        // icon's listener is left as it was.
                        if (!body.gcoinsConfig?.jumpUrl.isNullOrEmpty()) {
                            b.binding.ivGcoinIcon.setOnClickListener(
                                DispatchClickListener(
                                    15,
                                    body,
                                    b,
                                ),
                            )
                        }
                    } else {
                        // A closed flag hides both views and removes the click listener, so the
                        // hidden icon cannot fire.
                        b.binding.ivGcoinIcon.visibility = View.GONE
                        b.binding.clTvContainer.visibility = View.GONE
                        b.binding.ivGcoinIcon.setOnClickListener(null)
                    }
                } else {
                    // The same reset happens when the body or its gcoinsConfig is null.
                    b.binding.ivGcoinIcon.visibility = View.GONE
                    b.binding.clTvContainer.visibility = View.GONE
                    b.binding.ivGcoinIcon.setOnClickListener(null)
                }
            }
            else -> run {
                val balance = value as CoinBalanceEntity.BodyEntity?

                // 先用默认 ClassLoader 查找登录服务，找不到再用接口自身的 ClassLoader
                val loginService = try {
                    // Any exception during the lookup is printed and treated as no service, which
                    // then counts as logged out.
                    ServiceLoader.load(LoginService::class.java).firstOrNull()
                        ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // The service is cast to LoginInterfaceImpl. A null service or a null result
                // counts as not logged in.
                val hasLoaded = (loginService as LoginInterfaceImpl?)?.isLoggedIn()
                val isLoggedIn = hasLoaded == true
                // For example, a balance2Index of "  " trims to empty, so shouldShow is false and
                // the container is hidden.
                val shouldShow = isLoggedIn && balance?.balance2Index?.trim().isNullOrEmpty().not()

                if (shouldShow) {
                    b.binding.coin.text = balance?.balance2Index
                    val config = b.portalConfigData.value?.gcoinsConfig
                    // The text is updated in any case, but the container appears only if the
                    // current config has openFlag true.
                    if (config?.openFlag == true)
                        b.binding.clTvContainer.visibility = View.VISIBLE
                }
                else {
                    b.binding.clTvContainer.visibility = View.GONE
                }
            }
        }


    }

}
