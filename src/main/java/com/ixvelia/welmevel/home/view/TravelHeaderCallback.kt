/*
 * A callback that updates the coin area of a HomeBlockTravelHeaderView, with mode choosing the
 * value it expects. Mode 0 takes the portal config body and shows or hides the coin icon, the
 * balance and the click handler; any other mode takes a coin balance body. Each path reads the
 * other source's latest value from the header view's coinBalanceData or indexConfigData. As a
 * result, the balance is shown only when the config's open flag is on and a balance exists,
 * whichever of the two arrives first.
 */
package com.ixvelia.welmevel.home.view

import android.view.View
import app.click.DispatchClickListener
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.entity.CoinBalanceEntity
import com.ixvelia.welmevel.home.entity.PortalConfig
import app.billing.ImageLoader
import service.LoginService
import java.util.ServiceLoader
import kotlin.jvm.functions.Function1

class TravelHeaderCallback(
    private val headerView: HomeBlockTravelHeaderView,
    private val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // A null body or a missing config falls through to the last branch, which hides
                // everything and drops the click listener.
                val body = value as PortalConfig.PortalConfigBody?
                val gcoinsConfig = body?.gcoinsConfig
                if (gcoinsConfig != null) {
                    headerView.binding.ivGcoinIcon.visibility = if (gcoinsConfig.openFlag == true) View.VISIBLE else View.GONE
                    if (gcoinsConfig.openFlag == true) {
                        ImageLoader.loadImage(headerView.binding.ivGcoinIcon, R.drawable.home_rotate_coin)
                        // With no cached balance yet, the container keeps its current visibility,
                        // and the other mode fills it in later.
                        if (!headerView.coinBalanceData.value?.balance2Index.isNullOrEmpty()) {
                            headerView.binding.tvCoinBalance.text = headerView.coinBalanceData.value!!.balance2Index!!
                            headerView.binding.clTvContainer.visibility = View.VISIBLE
                        }
                        if (!gcoinsConfig.jumpUrl.isNullOrEmpty()) {
                            // Clicks are wired only when there is a jumpUrl to act on.
                            headerView.binding.ivGcoinIcon.setOnClickListener(
                                DispatchClickListener(18, body, headerView),
                            )
                        }
                    } else {
                        headerView.binding.ivGcoinIcon.visibility = View.GONE
                        headerView.binding.clTvContainer.visibility = View.GONE
                        headerView.binding.ivGcoinIcon.setOnClickListener(null)
                    }
                } else {
                    headerView.binding.ivGcoinIcon.visibility = View.GONE
                    headerView.binding.clTvContainer.visibility = View.GONE
                    headerView.binding.ivGcoinIcon.setOnClickListener(null)
                }
            }
            else -> {
                handleCoinBalanceData(value as CoinBalanceEntity.BodyEntity?)
            }
        }
    }

    private fun handleCoinBalanceData(body: CoinBalanceEntity.BodyEntity?) {
        // Look up the login service, falling back to the interface's own class loader.
        val loginService: LoginService? =
            try {
                ServiceLoader.load(LoginService::class.java).firstOrNull()
                    ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        // The container is hidden when the user is not logged in, when no LoginService is found,
        // or when the balance is blank after trimming; for example, a balance of "  " hides it.
        if (loginService?.isLoggedIn() != true ||
            body?.balance2Index?.trim().isNullOrEmpty()
        ) {
            headerView.binding.clTvContainer.visibility = View.GONE
        } else {
            headerView.binding.tvCoinBalance.text = body!!.balance2Index
            // A present balance becomes visible only when the cached portal config has its open
            // flag on; otherwise the text is set and the visibility is left as it is.
            if (headerView.indexConfigData.value?.gcoinsConfig?.openFlag == true) {
                headerView.binding.clTvContainer.visibility = View.VISIBLE
            }
        }
    }
}
