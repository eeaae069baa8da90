/*
 * Loads the settings screen's server data and exposes it as LiveData fields that the screen
 * observes. Each loader sends one POST to a sea_turtle_api endpoint off the main thread and posts
 * the response into its own field. Most loaders use the Post helper inside scope(Dispatchers.IO),
 * while loadLatestVersion builds and enqueues its OkHttp call by hand. updateSite stores the
 * chosen site code in _updatedSite, which getUpdateSiteView maps to 1 or 0 and updateSiteRestart
 * later reads, so updateSite must succeed before updateSiteRestart does anything.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.ixvelia.welmevel.setting.entity.ClauseInfoEntity
import com.ixvelia.welmevel.setting.entity.CurrencyListEntity
import com.ixvelia.welmevel.setting.entity.LatestVersionInfoEntity
import com.ixvelia.welmevel.setting.entity.LocaleListEntity
import com.ixvelia.welmevel.setting.entity.SiteListEntity
import com.ixvelia.welmevel.setting.entity.UpdateSiteEntity
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.Post
import com.ixvelia.network.callback.RequestCallback
import com.ixvelia.welmevel.setting.entity.SubscribeInfoEntity
import com.ixvelia.welmevel.site.SiteManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.ixvelia.network.request.setKType
import com.ixvelia.network.utils.scope
import app.bridge2.AppHelper
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers

class SettingViewModel : ViewModel() {

    val localeList = MutableLiveData<LocaleListEntity?>()

    val currencyList = MutableLiveData<CurrencyListEntity?>()

    val clauseInfo = MutableLiveData<ClauseInfoEntity?>()

    val versionInfo = MutableLiveData<LatestVersionInfoEntity?>()

    private val _countryLanguageList = MutableLiveData<LocaleListEntity?>()
    /**
     * Points to the same MutableLiveData instance as _countryLanguageList, so anyone holding
     * countryLanguageView can write to it as well.
     */
    val countryLanguageView = _countryLanguageList

    private val _settingResult = MutableLiveData<Any?>()
    val settingResult = _settingResult

    val settingEvent = MutableLiveData<Any?>()

    val siteList = MutableLiveData<SiteListEntity?>()

    private val _updatedSite = MutableLiveData<String?>()
    /**
     * Same object as _updatedSite: it holds the site code after a successful updateSite and null
     * after any failed one.
     */
    val updatedSiteView = _updatedSite

    /** Subscription state from subscribe/info (settings screen switch). */
    val subscribeInfo = MutableLiveData<SubscribeInfoEntity?>()

    /** Result of the last subscribe/save (true) or subscribe/cancel (false). */
    val subscribed = MutableLiveData<Boolean?>()

    /** 1 when the last updateSite succeeded, 0 when it failed. */
    fun getUpdateSiteView(): LiveData<Int> = updatedSiteView.map { if (it != null) 1 else 0 }

    /** Applies the site that updateSite stored on the server: saved, broadcast, home page reloaded. */
    fun updateSiteRestart() {
        // This reads value instead of observing it, and postValue delivers on the main thread
        // later, so a call made right after updateSite may still see the previous result; a null
        // value skips setSite.
        updatedSiteView.value?.let { SiteManager().setSite(it) }
    }

    //加载适用条款列表
    fun getClauseInfo() {
        try {
            scope(Dispatchers.IO) {
                val entity = Post<ClauseInfoEntity>("sea_shell/sea_turtle_api/clauseInfo/all").await()
                // Only a 200 status posts, so any other status leaves clauseInfo at its previous
                // value and observers see no change.
                if (entity.status == 200) {
                    clauseInfo.postValue(entity)
                }
            }
        } catch (e: Exception) {
        }
    }

    //加载货币列表
    fun getCurrencyList() {
        try {
            scope(Dispatchers.IO) {
                val entity = Post<CurrencyListEntity>("sea_shell/sea_turtle_api/currency/all").await()
                if (entity.status == 200) {
                    currencyList.postValue(entity)
                }
            }
        } catch (e: Exception) {
        }
    }

    fun loadLatestVersion() {
        // MARK: 调用接口获取最新版本信息
        val request = AppHelper.createPostRequest("sea_shell/sea_turtle_api/appVersionInfo/latestVersionInfo")
        val callback = object : RequestCallback<LatestVersionInfoEntity>() {
            override fun onSuccess(data: LatestVersionInfoEntity?) {
                versionInfo.postValue(data)
            }
        }
        // The interceptors from NetworkConfig run on request first, so their changes are in place
        // before request is turned into okHttpRequest.
        for (interceptor in NetworkConfig.requestInterceptorList) {
            interceptor.intercept(request)
        }
        val okHttpRequest = request.buildRequest()
        // Attaches LatestVersionInfoEntity as the expected result type of the built request.
        okHttpRequest.setKType(typeOf<LatestVersionInfoEntity>())
        // FirebasePerfOkHttpClient.enqueue runs the call asynchronously and records it in Firebase
        // Performance Monitoring; the callback overrides only onSuccess, so versionInfo changes
        // only there, and a null data is posted as is.
        FirebasePerfOkHttpClient.enqueue(request.okHttpClient.newCall(okHttpRequest), callback)
    }

    //加载语言列表
    fun getLocaleList() {
        try {
            scope(Dispatchers.IO) {
                val entity = Post<LocaleListEntity>("sea_shell/sea_turtle_api/countryAndLanguage/all").await()
                if (entity.status == 200) {
                    localeList.postValue(entity)
                }
            }
        } catch (e: Exception) {
        }
    }

    //加载地区列表
    fun getSiteList() {
        try {
            scope(Dispatchers.IO) {
                try {
                val entity = Post<SiteListEntity>("sea_shell/sea_turtle_api/site/getAllSiteEnum").await()
                // Unlike the loaders above, a non-200 status or an exception posts null, so
                // observers can tell a failure apart from no reply yet.
                if (entity.status == 200) {
                    siteList.postValue(entity)
                } else {
                    siteList.postValue(null)
                }
                } catch (e: Exception) {
                    siteList.postValue(null)
                }
            }
        } catch (e: Exception) {
            siteList.postValue(null)
        }
    }

    //更新地区
    fun updateSite(siteCode: String) {
        try {
            scope(Dispatchers.IO) {
                try {
                val entity = Post<UpdateSiteEntity>("sea_shell/sea_turtle_api/site/updateSite") {
                    json(mapOf("site" to siteCode))
                }.await()
                if (entity.status == 200) {
                    // Success needs both a 200 status and a body equal to true. A false or null
                    // body posts null, which getUpdateSiteView maps to 0. For example, status 200,
                    // body true and siteCode "x" post "x", which maps to 1.
                    if (entity.body == true) {
                        _updatedSite.postValue(siteCode)
                    } else {
                        _updatedSite.postValue(null)
                    }
                } else {
                    _updatedSite.postValue(null)
                }
                } catch (e: Exception) {
                    // A thrown request or parse error also posts null, so every path through
                    // updateSite gives observers a result.
                    _updatedSite.postValue(null)
                }
            }
        } catch (e: Exception) {
            _updatedSite.postValue(null)
        }
    }
}
