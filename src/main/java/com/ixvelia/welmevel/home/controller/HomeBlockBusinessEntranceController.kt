/*
 * Fills entrances for the business-entrance block from two sources: construction launches a cache
 * load on the owner's lifecycleScope and starts a network fetch straight away, while refresh
 * repeats only the fetch.
 */
package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import lego.LegoController
import com.ixvelia.welmevel.home.entity.HomeEntranceInfoEntity
import com.ixvelia.network.utils.createLifecycleScope
import kotlinx.coroutines.launch

class HomeBlockBusinessEntranceController(lifecycleOwner: LifecycleOwner) :
    LegoController(lifecycleOwner){

    val entrances = MutableLiveData<HomeEntranceInfoEntity.BodyEntity?>()

    init {
        lifecycleOwner.lifecycleScope.launch {
            HomeBlockBusinessEntranceCacheLoader(this@HomeBlockBusinessEntranceController).load()
        }
        getHomeEntrance()
    }

    override fun refresh() {
        getHomeEntrance()
    }

    /**
     * Construction and refresh both use this path, and the fetch receives the createLifecycleScope
     * block's scope as its argument.
     */
    private fun getHomeEntrance() {
        lifecycleOwner.createLifecycleScope {
            HomeBlockBusinessEntranceFetch(this@HomeBlockBusinessEntranceController).fetch(this)
        }
    }
}
