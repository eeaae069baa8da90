/*
 * Publishes partner credit data into creditData: construction launches a cache load on the owner's
 * lifecycleScope and starts a fetch through createScope on Dispatchers.IO, while refresh repeats
 * only the fetch.
 */
package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import lego.LegoController
import com.ixvelia.welmevel.home.entity.AppIndexPartnerEntity
import com.ixvelia.network.utils.createScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeBlockCreditController(
    lifecycleOwner: LifecycleOwner
) : LegoController(lifecycleOwner) {

    val creditData = MutableLiveData<AppIndexPartnerEntity.BodyEntity?>()

    init {
        lifecycleOwner.lifecycleScope.launch {
            HomeBlockCreditCacheLoader(this@HomeBlockCreditController).load()
        }
        getAppIndexPartner()
    }

    override fun refresh() {
        getAppIndexPartner()
    }

    /**
     * Runs the fetch on Dispatchers.IO and passes it the new coroutine scope.
     */
    fun getAppIndexPartner() {
        createScope(Dispatchers.IO) {
            HomeBlockCreditFetch(this@HomeBlockCreditController).fetch(this)
        }
    }

}
