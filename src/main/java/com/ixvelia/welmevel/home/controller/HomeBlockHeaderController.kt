package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ixvelia.welmevel.home.repository.HomeModulesRepository
import com.ixvelia.location.LocationInfo
import com.ixvelia.network.utils.createLifecycleScope
import livedata.GlobalLiveData

class HomeBlockHeaderController(
    lifecycleOwner: LifecycleOwner
) : BaseHomeController(lifecycleOwner) {

    val indexEntries = MutableLiveData<Any?>()
    val indexTabs = MutableLiveData<Any?>()
    val indexConfig = MutableLiveData<Any?>()
    val coinBalance = MutableLiveData<Any?>()

    /**
     * Balance and config load in parallel at construction; config reloads on start and refresh,
     * balance on resume.
     */
    init {
        lifecycleOwner.createLifecycleScope {
            coinBalance.value = HomeModulesRepository.getCoinBalance().body
        }
        lifecycleOwner.createLifecycleScope {
            indexConfig.value = HomeModulesRepository.getIndexConfig().body
        }

        // Each location emission re-fetches tabs and then entries; emissions after the controller
        // detaches are ignored.
        GlobalLiveData.pendingLiveData?.observe(lifecycleOwner) { location ->
            if (!isAttached()) return@observe
            lifecycleOwner.createLifecycleScope {
                // A value that is not a LocationInfo yields null coordinates.
                val loc = location as? LocationInfo
                indexTabs.value = HomeModulesRepository.getIndexTabs(
                    latitude = loc?.latitude,
                    longitude = loc?.longitude
                )

                // Entries start only after the tabs request returns, so indexEntries is set after
                // indexTabs.
                lifecycleOwner.createLifecycleScope {
                    indexEntries.value = HomeModulesRepository.getIndexEntries()
                }
            }
        }
    }

    override fun onStart() {
        lifecycleOwner.createLifecycleScope {
            indexConfig.value = HomeModulesRepository.getIndexConfig().body
        }
    }

    override fun refresh() {
        lifecycleOwner.createLifecycleScope {
            indexConfig.value = HomeModulesRepository.getIndexConfig().body
        }
    }

    override fun onResume() {
        lifecycleOwner.createLifecycleScope {
            coinBalance.value = HomeModulesRepository.getCoinBalance().body
        }
    }
}
