/*
 * Keeps the home screen's module list in a LiveData and fills it from one of several sources: a
 * provider found through ServiceLoader, a JSON cache in local storage or a built-in two-entry
 * list, and then a server request. fetchHomeModules is the entry point. It skips work when a
 * non-empty list is already held, unless forced, and otherwise runs getHomeModuleList on the IO
 * dispatcher. A non-empty provider list wins and ends the load. Otherwise cached or built-in data
 * is posted first when not forcing, then the sorted server list is posted when needed, and it is
 * written to the cache on status 200. isListLoading is shared state that is reset after each post
 * to whether the posted list holds a key from homeBlockNames.
 */
package com.ixvelia.welmevel.home.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvelia.welmevel.abtesting.ABStorage
import com.ixvelia.welmevel.home.entity.ModuleListData
import com.ixvelia.welmevel.home.entity.ModuleListEntity
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createScope
import java.util.ServiceLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import org.json.JSONArray
import service.ModuleListProvider
import app.events2.ViewUtils2

/**
 * Because this is an object, the LiveData, isListLoading and isCacheEnabled are shared by every
 * caller in the process.
 */
object HomeModulesRepository {

    private val MODULE_LIST_KEY = "MODULE_LIST_KEY"
    private val MODULE_LIST_DATA_KEY = "MODULE_LIST_DATA_KEY"

    /**
     * Written only through postValue, so observers receive values on the main thread; the LiveData
     * rule that a later post made before dispatch replaces an earlier one can drop the cached list
     * when the server answers quickly.
     */
    val moduleListLiveData = MutableLiveData<List<ModuleListEntity>>()
    /**
     * Set to true when a non-provider load starts, then after a post becomes whether any moduleKey
     * of that list is in homeBlockNames, e.g. a list holding "HomeBlockSearch" leaves it true.
     */
    var isListLoading: Boolean = false

    // Cleared by the pull-to-refresh and location paths before they reload
    var isCacheEnabled = true

    private val gson = Gson()

    /**
     * 从本地存储缓存加载模块列表。
     * 依次尝试多种解析方式。
     */
    private fun loadCachedModuleList(): List<ModuleListEntity>? {
        // The outer catch turns any storage failure into null, which makes the caller show the
        // built-in list.
        try {
            val storage = ViewUtils2.storageFor(MODULE_LIST_KEY)
            val json = storage.getString(MODULE_LIST_DATA_KEY)
            if (json.isNullOrEmpty()) {
                return null
            }

            // 主方法：使用 TypeToken 子类
            try {
                // The anonymous subclass keeps the element type at runtime so Gson builds
                // ModuleListEntity objects rather than maps; a JSON literal null yields null here.
                val type = object : TypeToken<List<ModuleListEntity>>() {}.type
                return gson.fromJson<List<ModuleListEntity>>(json, type)
            } catch (e: Exception) {
            }

            // 备用方法：使用 Array 并转换
            try {
                // Reached only when the generic parse threw; it reads the same text as a typed
                // array.
                val array = gson.fromJson(json, Array<ModuleListEntity>::class.java)
                return array?.toList()
            } catch (e: Exception) {

            }

            // 最后备用：使用 JSON 解析并手动转换
            try {
                // Parses each element on its own; a non-object element makes getJSONObject throw,
                // so this attempt fails as a whole, while null entities are just skipped.
                val jsonArray = JSONArray(json)
                val list = mutableListOf<ModuleListEntity>()
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val moduleJson = jsonObject.toString()
                    val entity = gson.fromJson(moduleJson, ModuleListEntity::class.java)
                    if (entity != null) {
                        list.add(entity)
                    }
                }
                return list
            } catch (e: Exception) {

            }

            // All three parses threw.
            return null
        } catch (e: Exception) {

            return null
        }
    }

    /**
     * 默认的模块列表（后备方案）。
     * 使用惰性初始化，仅在首次访问时构造。
     */
    private val moduleListLazy = lazy {
        // Shown only when the cache yields null and is never written to storage; none of its
        // moduleKeys is in homeBlockNames.
        listOf(
            ModuleListEntity(
                moduleName = "main",
                moduleDescription = "主页面业务模块，负责展示首页内容",
                targetActivity = "com.ixvelia.welmevel.page.DemoMainActivity",
                moduleKey = "main_module",
                moduleId = 1L,
                enabled = true,
                createTime = "2025-11-16T00:00:00Z",
                updateTime = "2025-11-16T00:00:00Z",
            ),
            ModuleListEntity(
                moduleName = "message",
                moduleDescription = "消息模块，负责会话与消息列表展示",
                targetActivity = "com.ixvelia.welmevel.page.ConversationListActivity",
                moduleKey = "message_module",
                moduleId = 2L,
                enabled = true,
                createTime = "2025-11-16T00:00:00Z",
                updateTime = "2025-11-16T00:00:00Z",
            )
        )
    }

    /**
     * Matched exactly and case-sensitively against moduleKey through Set.contains.
     */
    private val homeBlockNames = setOf(
        "HomeBlockHeaderNew", "HomeBlockSearch", "HomeBlockCredit", "HomeBlockBusinessEntrance", "HomeBlockCoupon", "HomeBlockGCoinsZone", "HomeBlockItineraryOrder", "HomeBlockHotDeals", "HomeBlockSuperDeal", "HomeBlockGCoins", "HomeBlockRecommendHotel", "HomeBlockBanner", "HomeBlockWaterfallNew",
    )

    /**
     * Java 侧可直接通过该方法获取当前模块列表的 LiveData。
     */
    fun getModuleListLiveData(): LiveData<List<ModuleListEntity>> = moduleListLiveData

    /**
     * The load runs on the IO dispatcher. An empty list counts as not loaded, so it triggers a
     * fetch just like null. Without a forced refresh, already loaded modules are kept.
     */
    @JvmStatic
    fun fetchHomeModules(forceRefresh: Boolean) {
        // A forced call always proceeds; an unforced one proceeds only when the value is null or
        // empty.
        if (!forceRefresh && !moduleListLiveData.value.isNullOrEmpty()) {
            return
        }
        createScope(Dispatchers.IO) { getHomeModuleList(forceRefresh) }
    }

    @JvmStatic
    fun getOrderItineraryAbTest(): String {
        // Returns whatever ABStorage holds for the key and logs it at debug level.
        val result = ABStorage.get("20260309_welmevel_itinerary")
        Log.d("HomeModulesRepository", "getOrderItineraryABTest key=20260309_welmevel_itinerary result=$result")
        return result
    }

    /**
     * 通过 ServiceLoader 查找模块列表提供者，找不到时改用该接口自身的类加载器再查找一次。
     */
    private fun getModuleListProvider(): ModuleListProvider? {
        return try {
            // The first lookup uses the thread's context class loader and the second the
            // interface's own loader; in each case the first registered provider is taken.
            ServiceLoader.load(ModuleListProvider::class.java).firstOrNull()
                ?: ServiceLoader.load(
                    ModuleListProvider::class.java,
                    ModuleListProvider::class.java.classLoader
                ).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取模块列表并更新 LiveData。
     *
     * @param isNetLoadFresh 如果为 true，则在请求成功后用最新数据更新 LiveData；否则先发布缓存或默认数据。
     */
    suspend fun getHomeModuleList(isNetLoadFresh: Boolean) {
        // coroutineScope gives the return@coroutineScope label for leaving early, and the outer
        // try keeps request or parse failures inside this call.
        coroutineScope {
            try {
                // 为 UI 记录开始状态
                val beforeInProgress: Boolean = isListLoading

                // 优先外部提供者（如果提供则作为实时数据源）
                val fromProviderEarly: List<ModuleListEntity>? = runCatching {
                    // runCatching turns a provider failure into null, so the load falls through to
                    // the cache and server path.
                    getModuleListProvider()?.provideModuleList()
                }.getOrNull()
                // An empty provider list counts as no provider.
                if (!fromProviderEarly.isNullOrEmpty()) {
                    val afterInProgress: Boolean =
                        fromProviderEarly.any { homeBlockNames.contains(it.moduleKey) }
                    isListLoading = afterInProgress
                    moduleListLiveData.postValue(fromProviderEarly)
                    return@coroutineScope
                }

                isListLoading = true
                // The built-in list has no home block: a start without a cached list shows the answer
                var builtInShown = false

                // 首先尝试从缓存展示以提升用户体验
                if (!isNetLoadFresh) {
                    // A forced refresh skips this, so the current LiveData value stays until the
                    // server list is posted.
                    val cachedList = loadCachedModuleList()
                    val fallbackList: List<ModuleListEntity>
                    if (cachedList != null) {
                        fallbackList = cachedList
                        val afterInProgress: Boolean =
                            fallbackList.any { homeBlockNames.contains(it.moduleKey) }
                        isListLoading = afterInProgress
                    } else {
                        fallbackList = moduleListLazy.value
                        builtInShown = true
                    }
                    moduleListLiveData.postValue(fallbackList)
                }

                // 请求远程模块列表
                val abResult = "A"
                // If await throws, control jumps to the outer catch; any list already posted
                // stays, and isListLoading keeps its last value.
                val apiResponse = Post<ModuleListData>("sea_shell/sea_turtle_api/homePageModuleConfig/info") {
                    json(mapOf("abResult" to abResult))
                }.await()

                // A null sort becomes Int.MIN_VALUE and so comes first: sorts 2, null, 1 give
                // null, 1, 2. The sort is stable, so ties keep server order.
                val newList = apiResponse.body?.moduleDetailList?.sortedWith(compareBy { it.sort ?: Int.MIN_VALUE })?.toList()

                // 如果网络刷新成功，额外将最新数据推送给订阅者
                if ((isNetLoadFresh || builtInShown) && apiResponse.status == 200) {
                    val beforeInProgress: Boolean = isListLoading
                    val afterInProgress: Boolean =
                        newList?.any { homeBlockNames.contains(it.moduleKey) } == true
                    isListLoading = afterInProgress
                    // A missing body posts an empty list, which fetchHomeModules then treats as
                    // not loaded.
                    moduleListLiveData.postValue(newList ?: emptyList<ModuleListEntity>())
                }

                // 请求成功时更新本地缓存
                if (apiResponse.status == 200) {
                    // 保存到本地存储
                    try {
                        val storage = ViewUtils2.storageFor(MODULE_LIST_KEY)
                        // A null or empty server list removes the cache, so the next cold load
                        // shows the built-in list.
                        if (!newList.isNullOrEmpty()) {
                            // 将列表序列化为 JSON 保存
                            val json = gson.toJson(newList)
                            storage.putString(MODULE_LIST_DATA_KEY, json)
                        } else {
                            storage.remove(MODULE_LIST_DATA_KEY)
                        }
                    } catch (e: Exception) {
                        // A storage failure does not undo the list already posted.
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
