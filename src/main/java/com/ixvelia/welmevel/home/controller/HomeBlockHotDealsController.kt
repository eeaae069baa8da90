/*
 * Serves the hot deals block from a stored copy and from the network: onCreate reads the cached
 * body on Dispatchers.IO and at the same time starts PopularDealListLoader, while refresh runs
 * only the loader. hotDeals refers to the same LiveData object as hotDealsSource.
 */
package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import lego.LegoController
import com.google.gson.Gson
import com.ixvelia.welmevel.home.entity.PopularDealListEntity
import com.ixvelia.network.utils.createScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.events2.ViewUtils2

class HomeBlockHotDealsController(
    lifecycleOwner: LifecycleOwner
) : LegoController(lifecycleOwner) {

    val hotDealsSource = MutableLiveData<Any?>()
    val hotDeals = hotDealsSource

    override fun onCreate() {
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val cached = loadHotDealsFromStorage(this@HomeBlockHotDealsController)
            // Only a non-null cache result is posted, so a missing or unreadable copy leaves the
            // current value alone; the read and the loader run independently, and neither waits
            // for the other.
            if (cached != null) {
                hotDealsSource.postValue(cached)
            }
        }
        createScope(Dispatchers.IO) {
            PopularDealListLoader(this@HomeBlockHotDealsController).load(this)
        }
    }

    override fun refresh() {
        createScope(Dispatchers.IO) {
            PopularDealListLoader(this@HomeBlockHotDealsController).load(this)
        }
    }

    fun loadHotDealsFromStorage(): PopularDealListEntity.BodyEntity? = loadHotDealsFromStorage(this)

    companion object {
        // Reads the JSON stored under hot_deals_data, using the default when it is absent, and
        // parses it with Gson; any exception while getting the storage or parsing is printed and
        // returns null.
        private fun loadHotDealsFromStorage(
            controller: HomeBlockHotDealsController
        ): PopularDealListEntity.BodyEntity? {
            return try {
                val storage = ViewUtils2.getStorage("hot_deals_storage")
                val json = storage.getStringWithDefault("hot_deals_data", "")
                Gson().fromJson(json, PopularDealListEntity.BodyEntity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
