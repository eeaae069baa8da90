/*
 * Loads today's flash-sale list for the home screen, showing a cached copy for the current
 * language first and then refreshing it from the network. The constructor reads the cached JSON on
 * an IO coroutine and posts it to resultLiveData. Each onStart, onResume and onRestart then calls
 * fetchSecKillList, which posts the new body and rewrites the cache on success, or sets
 * errorLiveData to true otherwise. Observers may therefore get the cached result first and a newer
 * one later.
 */
package com.welmevel.activities.controller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.welmevel.activities.entity.SecKillBodyEntity
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createScope
import com.ixvelia.storage.StorageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lego.LegoController

class HomeSecKillHomeController constructor(
    lifecycleOwner: LifecycleOwner
) : LegoController(lifecycleOwner) {
    val resultLiveData = MutableLiveData<SecKillBodyEntity.SecKillResult>()
    val errorLiveData = MutableLiveData<Boolean>()
    private var languageCode = "en-HK"
    
    init {
        // Fixed at construction, so the cache key and the locale used stay the same for this
        // controller's life.
        languageCode = LocaleProvider.currentLanguage() ?: "en-HK"
        
        // 从缓存读取数据
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val data = StorageManager.getStorage("seckill_storage")
                .getStringWithDefault("seckill_data_$languageCode", "")
            // When nothing is cached the default is an empty string, for which Gson returns null,
            // so nothing is posted.
            Gson().fromJson(data, SecKillBodyEntity.SecKillResult::class.java)?.let {
                resultLiveData.postValue(it)
            }
        }
    }

    override fun onResume() {
        fetchSecKillList()
    }

    override fun onStart() {
        fetchSecKillList()
    }

    override fun onRestart() {
        fetchSecKillList()
    }

    fun fetchSecKillList() {
        // 捕获获取异常
        try {
            createScope(Dispatchers.IO) {
                val response = Post<SecKillBodyEntity>("sea_shell/sea_octopus_api/activity/todayFlashSaleList") {}.await()
                when {
                    // Any other status or a null body counts as failure, and the last posted
                    // result stays in place.
                    response.status == 200 && response.body != null -> {
                        errorLiveData.postValue(false)
                        resultLiveData.postValue(response.body!!)
                        // Keyed by language so the next controller's init can show this list
                        // before its own request returns.
                        StorageManager.getStorage("seckill_storage").putString(
                            "seckill_data_$languageCode",
                            Gson().toJson(response.body!!)
                        )
                    }

                    else -> errorLiveData.postValue(true)
                }
            }
        } catch (e: Exception) {
            errorLiveData.postValue(true)
        }
    }

}
