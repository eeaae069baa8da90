/*
 * Backs the home header with coin balance, portal config and a location-driven tab value, and as a
 * BaseHomeController it also gets the resume observer when attached at construction. Construction
 * starts both loads plus the location observer; onStart and refresh reload only the config, and
 * onResume reloads only the balance.
 */
package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ixvelia.welmevel.home.entity.CoinBalanceEntity
import com.ixvelia.welmevel.home.entity.PortalConfig
import com.ixvelia.location.LocationInfo
import com.ixvelia.network.utils.createLifecycleScope
import livedata.GlobalLiveData

class HomeBlockHeaderController(
    lifecycleOwner: LifecycleOwner
) : BaseHomeController(lifecycleOwner) {

    val indexEntries = MutableLiveData<Any?>()
    val indexTabs = MutableLiveData<Any?>()
    val indexConfig = MutableLiveData<PortalConfig.PortalConfigBody?>()
    val coinBalance = MutableLiveData<CoinBalanceEntity.BodyEntity?>()

    init {
        // Each load gets its own createLifecycleScope block instead of running one after the other
        // in a single block.
        lifecycleOwner.createLifecycleScope {
            loadCoinBalance()
        }
        lifecycleOwner.createLifecycleScope {
            loadIndexConfig()
        }

        GlobalLiveData.pendingLiveData?.observe(lifecycleOwner) { location ->
            if (!isAttached()) return@observe
            lifecycleOwner.createLifecycleScope {
                val loc = location as? LocationInfo
                // The tab and entry requests named here (getIndexTabs/getIndexEntries) exist nowhere
                // in the code, so the location only passes through and the header's views, which
                // ignore both values, stay as they are.
                indexTabs.value = loc
            }
        }
    }

    override fun onStart() {
        lifecycleOwner.createLifecycleScope {
            loadIndexConfig()
        }
    }

    override fun refresh() {
        lifecycleOwner.createLifecycleScope {
            loadIndexConfig()
        }
    }

    override fun onResume() {
        lifecycleOwner.createLifecycleScope {
            loadCoinBalance()
        }
    }
}
