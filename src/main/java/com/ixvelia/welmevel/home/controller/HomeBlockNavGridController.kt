/*
 * Backs the home entrance grid. On creation it loads a cached entrance list and starts two
 * requests: one for the entrance body and one for popup intercept data. refresh repeats both
 * requests, passing true instead of false for the popup flag. entranceList and popupIntercept are
 * LiveData fields exposed to Java callers. Popup entrances are read back from local storage as
 * JSON, and saveEntranceData writes the entrance body as JSON under a key built from site and
 * language.
 */
package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.home.entity.HomeEntranceEntity
import com.ixvelia.welmevel.home.entity.PopupInterceptEntity
import com.ixvelia.welmevel.site.SiteManager
import com.ixvelia.network.utils.createLifecycleScope
import lego.LegoController
import com.ixvelia.storage.StorageManager
import kotlinx.coroutines.launch
import java.util.ServiceLoader

class HomeBlockNavGridController(owner: LifecycleOwner) : LegoController(owner) {
    @JvmField
    val entranceList = MutableLiveData<HomeEntranceEntity.BodyEntity?>()

    @JvmField
    val popupIntercept = MutableLiveData<List<*>?>()

    init {
        owner.lifecycleScope.launch {
            loadCachedEntrance()
        }
        owner.createLifecycleScope {
            fetchHomeEntrance(this)
        }
        owner.createLifecycleScope {
            fetchPopupIntercept(this, false)
        }
    }

    override fun refresh() {
        lifecycleOwner.createLifecycleScope {
            fetchHomeEntrance(this)
        }
        lifecycleOwner.createLifecycleScope {
            fetchPopupIntercept(this, true)
        }
    }

    /**
     * Returns null when nothing is stored, when the stored text is blank, or when parsing throws;
     * because every Throwable is swallowed, callers cannot tell these cases apart.
     */
    fun loadPopupEntrances() = try {
        val data = StorageManager.getStorage("entrancestorage_pop")
            .getStringWithDefault("entrance_data_pop", "")
        if (data.isNullOrBlank()) null else Gson().fromJson<List<HomeEntranceEntity.EntranceEntity?>>(data, StringListTypeToken().type)
    } catch (e: Throwable) {
        null
    }

    internal fun saveEntranceData(data: HomeEntranceEntity.BodyEntity?) {
        try {
            // Uses en-HK when no language is available.
            val language = LocaleProvider.getLanguage() ?: "en-HK"
            val sm = StorageManager.getStorage("entrancestorage")
            // Look up the site service, falling back to the interface's own class loader
            val siteManager = try {
                ServiceLoader.load(SiteManager::class.java).firstOrNull()
                    ?: ServiceLoader.load(SiteManager::class.java, SiteManager::class.java.classLoader).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // The storage key joins site and language, so site HK with language en-HK gives
            // entrance_data_HK_en-HK.
            val site = siteManager?.getSite() ?: ""
            sm.putString("entrance_data_${site}_$language", Gson().toJson(data))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
