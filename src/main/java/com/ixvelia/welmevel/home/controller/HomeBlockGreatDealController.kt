/*
 * Loads the great-deal block into greatDeals through GetGreatDealBlock on Dispatchers.IO at
 * construction, onStart, onStop and refresh; greatDealLiveData returns that same LiveData.
 */
package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import lego.LegoController
import com.ixvelia.network.utils.createLifecycleScope
import kotlinx.coroutines.Dispatchers

class HomeBlockGreatDealController(
    lifecycleOwner: LifecycleOwner
) : LegoController(lifecycleOwner) {

    val greatDeals = MutableLiveData<Any?>()
    val greatDealLiveData get() = greatDeals

    init {
        getGreatDeal()
    }

    override fun onStart() {
        getGreatDeal()
    }

    override fun onStop() {
        getGreatDeal()
    }

    override fun refresh() {
        getGreatDeal()
    }

    fun getGreatDeal() {
        lifecycleOwner.createLifecycleScope(dispatcher = Dispatchers.IO) {
            try {
                with(GetGreatDealBlock(this@HomeBlockGreatDealController)) { load() }
            } catch (e: Exception) {
                greatDeals.postValue(null)
            }
        }
    }
}
