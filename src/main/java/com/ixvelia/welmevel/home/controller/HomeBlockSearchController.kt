/*
 * Supplies home-page search recommendations through searchResult. At construction it restores the
 * last saved list from storage on an IO coroutine and subscribes to the global location LiveData.
 * Each emitted location triggers a recommendation request with its city id and coordinates. A 200
 * reply is posted and written back, so storage follows the latest successful response.
 */
package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.ixvelia.welmevel.home.entity.BaseEntity
import com.ixvelia.welmevel.home.entity.SearchEntity
import com.ixvelia.welmevel.home.entity.SearchListEntity
import com.ixvelia.network.Post
import com.ixvelia.location.LocationInfo
import com.ixvelia.network.utils.createLifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lego.LegoController
import livedata.GlobalLiveData
import com.ixvelia.storage.StorageManager.getStorage

class HomeBlockSearchController(owner: LifecycleOwner) : LegoController(owner) {


    /**
     * Shared by the cache read and write, so both use the same JSON mapping of SearchEntity lists.
     */
    private val gson = Gson()

    @JvmField
    val searchResult = MutableLiveData<List<SearchEntity>?>()

    init {
        // A null location still triggers a request, with all three fields sent as null.
        GlobalLiveData.pendingLiveData?.observe(owner, Observer { location: LocationInfo? ->
            getSearchHints(location?.cityId, location?.longitude, location?.latitude)
        })
        owner.lifecycleScope.launch(Dispatchers.IO) {
            getLocalData()
        }
    }

    /**
     * A storage or parse exception becomes null through runCatching, and a missing or blank string
     * is treated the same way; in those cases searchResult is left untouched.
     */
    fun getLocalData(){
        val cachedData = runCatching {
            getStorage("HOME_PAGE_BLOCK_SEARCH")
                .getString("HOME_PAGE_BLOCK_SEARCH_DATA")
                ?.takeIf { it.isNotBlank() }
                ?.let { gson.fromJson<List<SearchEntity>>(it, object :
                    TypeToken<List<SearchEntity>>() {}.type) }
        }.getOrNull()
        cachedData?.let { data ->
            searchResult.postValue(data)
        }
    }

    fun getSearchHints(
        cityId: String?,
        longitude: String?,
        latitude: String?,
    ){
        lifecycleOwner.createLifecycleScope {
            try {
                val searchResultAsync = Post<BaseEntity<SearchListEntity>>("sea_shell/sea_octopus_api/search/recommendList") {
                    json(mapOf("cityId" to cityId, "longitude" to longitude, "latitude" to latitude))
                }
                searchResultAsync.await()
                    .takeIf { it.status == 200 }
                        ?.apply {
                    // A 200 reply with no body or no itemList posts null, replacing the earlier
                    // hints.
                    searchResult.postValue(body?.itemList)
                    val resultList = body?.itemList
                    getStorage("HOME_PAGE_BLOCK_SEARCH").run {
                        // An empty or absent list removes the stored key, so the next getLocalData
                        // posts nothing rather than stale hints.
                        if (resultList.isNullOrEmpty()) {
                            remove("HOME_PAGE_BLOCK_SEARCH_DATA")
                        } else {
                            // A serialization failure is caught here, so the result already posted
                            // stands and only the cache write is skipped.
                            try {
                                putString("HOME_PAGE_BLOCK_SEARCH_DATA", gson.toJson(resultList))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Request failures are printed and otherwise ignored; searchResult keeps whatever
                // the cache or an earlier reply set.
                e.printStackTrace()
            }
        }
    }
}
