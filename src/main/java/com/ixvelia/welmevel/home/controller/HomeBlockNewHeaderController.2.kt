package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ixvelia.network.utils.createDefaultScope
import com.ixvelia.network.utils.createScope
import kotlinx.coroutines.Dispatchers

class HomeBlockNewHeaderController(owner: LifecycleOwner) : BaseHomeController(owner) {
    @JvmField
    val coinBalance = MutableLiveData<LHeHeadEntity.CoinBalanceData?>()

    @JvmField
    val memberInfo = MutableLiveData<LHeHeadEntity.BodyEntity?>()

    var skipRefresh   // 跳过 resume 刷新标志
            = false

    init {
        createDefaultScope {
            coinBalanceRequest(this@HomeBlockNewHeaderController)
        }
        // Member info is fetched on IO, while the coin balance uses the default scope.
        createScope(Dispatchers.IO) {
            memberInfoRequest(this@HomeBlockNewHeaderController)
        }
        // Init has just started both requests, so the first onResume after construction is skipped
        // to avoid fetching twice.
        skipRefresh = true
    }

    override fun isRefreshable(): Boolean = true

    /**
     * Every resume after the first reloads both values.
     */
    override fun onResume() {
        if (skipRefresh) {
            skipRefresh = false
        } else {
            createDefaultScope {
                coinBalanceRequest(this@HomeBlockNewHeaderController)
            }
            createScope(Dispatchers.IO) {
                memberInfoRequest(this@HomeBlockNewHeaderController)
            }
        }
    }

    /**
     * Reloads unconditionally and leaves skipRefresh untouched.
     */
    override fun refresh() {
        createDefaultScope {
            coinBalanceRequest(this@HomeBlockNewHeaderController)
        }
        createScope(Dispatchers.IO) {
            memberInfoRequest(this@HomeBlockNewHeaderController)
        }
    }
}
