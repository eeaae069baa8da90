/*
 * Updates the coin-balance area of a home block header as a one-argument callback, with mode
 * choosing how the argument is read. In mode 0 the argument is a coin balance body, and the
 * balance is shown only for a logged-in user with a non-blank balance. The container is then
 * revealed only if the controller's current index config has the gcoins open flag set. Any other
 * mode reads a portal config body, whose gcoins config sets the icon, the balance text from the
 * controller's cached coin balance, and the icon click listener. So each branch also reads the
 * controller's value for the other kind of data.
 */
package app.home.block

import android.view.View
import app.billing.ImageLoader
import app.click.DispatchClickListener
import service.LoginService
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.controller.HomeBlockHeaderController
import com.ixvelia.welmevel.home.entity.CoinBalanceEntity
import com.ixvelia.welmevel.home.entity.PortalConfig
import com.ixvelia.welmevel.home.view.pro.HomeBlockHeaderProView
import java.util.ServiceLoader

class CoinBalanceHandler(
    private val headerView: HomeBlockHeaderProView,
    private val controller: HomeBlockHeaderController,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // A null argument gives a null config, and the later checks then hide the
                // container; an argument of another type throws ClassCastException here.
                val config = p1 as CoinBalanceEntity.BodyEntity?
                // Look up the login service, falling back to the service class's own class loader
                val loginService: LoginService? = try {
                    // The plain load uses the thread context class loader; the second load is only
                    // tried when the first finds no provider.
                    ServiceLoader.load(LoginService::class.java).firstOrNull()
                        ?: ServiceLoader.load(
                            LoginService::class.java,
                            LoginService::class.java.classLoader
                        ).firstOrNull()
                } catch (e: Exception) {
                    // Any lookup failure yields a null service, which the check below treats as
                    // logged out.
                    e.printStackTrace()
                    null
                }
                // A null service or a null flag makes this value differ from true, so the
                // container is hidden.
                val isLoggedIn = loginService?.isLoggedIn
                if (isLoggedIn == true) {

                    // ② 检查 GCoin 余额是否有效
                    val balance = config?.balance2Index?.trim()

                    // A blank balance such as "  " trims to empty and is treated as absent.
                    if (balance?.isNotEmpty() == true) {
                        // Safe to unwrap since we already checked for non-null/non-empty
                        headerView.binding.tvCoinBalance.text = config!!.balance2Index
                        val openFlag =
                            controller.indexConfig.value?.gcoinsConfig?.openFlag == true
                        // With the flag off, visibility is left as it was rather than hidden.
                        if (openFlag) {
                            headerView.binding.clTvContainer.visibility = View.VISIBLE
                        }
                        // Returning here skips the hide below; reaching that line means logged
                        // out, failed lookup or blank balance.
                        return
                    }
                }

                headerView.binding.clTvContainer.visibility = View.GONE
            }

            else -> {
                val data = p1 as PortalConfig.PortalConfigBody?
                val gcoins: PortalConfig.GcoinsConfig? = data?.gcoinsConfig
                if (gcoins != null) {
                    // Visibility is set before the open-flag branch.
                    headerView.binding.ivGcoinIcon.visibility =
                        if (gcoins.openFlag == true) View.VISIBLE else View.GONE

                    if (gcoins.openFlag == true) {

                        ImageLoader.loadImage(
                            headerView.binding.ivGcoinIcon,
                            R.drawable.home_rotate_coin
                        )

                        // A missing or empty cached balance leaves the current text and container
                        // visibility untouched.
                        controller.coinBalance.value?.balance2Index?.let {
                            if (it.isNotEmpty()) {
                                headerView.binding.run {
                                    tvCoinBalance.text = it
                                    clTvContainer.visibility = View.VISIBLE
                                }
                            }
                        }

                        // With no jump URL, no listener is set here, so a listener set by an
                        // earlier call stays attached.
                        if (!gcoins.jumpUrl.isNullOrEmpty()) {
                            headerView.binding.ivGcoinIcon.setOnClickListener(
                                DispatchClickListener(
                                    3,
                                    data,
                                    headerView
                                )
                            )
                        }
                    } else {
                        // A closed flag hides both views and drops the click listener.
                        headerView.binding.ivGcoinIcon.visibility = View.GONE
                        headerView.binding.clTvContainer.visibility = View.GONE
                        headerView.binding.ivGcoinIcon.setOnClickListener(null)
                    }
                } else {
                    // A missing gcoins config is handled the same way as a closed one.
                    headerView.binding.ivGcoinIcon.visibility = View.GONE
                    headerView.binding.clTvContainer.visibility = View.GONE
                    headerView.binding.ivGcoinIcon.setOnClickListener(null)
                }
            }
        }
    }
}
