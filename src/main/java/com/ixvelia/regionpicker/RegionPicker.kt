/*
 * Fetches the region list by posting to one endpoint, turns it into a flat list of title rows and
 * region rows plus a matching section index, and shows that list in a picker dialog. Network calls
 * run in an IO scope. organizeData builds the lists there and hands them to a callback, which
 * posts to the main looper to replace the shared regionList and indexes before the caller is
 * notified. organizeData rewrites the cached regionInfo and currentRegion on every call, so the
 * most recent pass decides the current region. startPickRegion reuses the cache only when
 * regionInfo is set and regionList already holds rows.
 */
package com.ixvelia.regionpicker

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.bridge2.AppHelper
import com.ixvelia.welmevel.site.SiteManager
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createScope
import com.ixvelia.regionpicker.entity.RegionEntity
import com.ixvelia.regionpicker.entity.RegionInfo
import com.ixvelia.regionpicker.entity.RegionResult
import com.ixvelia.regionpicker.ui.RegionPickerDialog
import java.util.ServiceLoader
import kotlinx.coroutines.Dispatchers
import resource.ResourceUtils.getString
import service.ServiceRegistry

/**
 * Holds one cached copy of the region data and the picker lists, so the useCache path of
 * startPickRegion only finds data when the same instance is reused.
 */
class RegionPicker {

    /**
     * getCurrentRegion, getRegionList and startPickRegion all post to this same endpoint with an
     * empty request block.
     */
    companion object {
        /**
         * 地区信息接口
         */
        const val REGION_INFO_URL = "sea_shell/sea_turtle_api/country/countryRegionAll"
    }

    /**
     * 缓存的地区信息
     */
    private var regionInfo: RegionInfo? = null

    /**
     * 整理后的地区列表
     */
    private var regionList: MutableList<RegionEntity> = mutableListOf()

    /**
     * 地区列表索引
     */
    private var indexes: MutableList<String> = mutableListOf()

    /**
     * 当前地区
     */
    var currentRegion: RegionEntity? = null

    /**
     * 整理地区数据
     */
    private fun organizeData(
        body: RegionInfo?,
        areaCode: String = "",
        site: String = "",
        callback: ((List<RegionEntity>, List<String>) -> Unit)? = null
    ) {
        // Builds rows in this order: a current-region title and the matched region, then an
        // optional hot-region title with the top list, then one title row per prefix followed by
        // that prefix's regions sorted by name. The index lists the distinct non-null prefixes in
        // ascending order, with the hot label at position 0 when the top list is present. With a
        // callback, the result goes only to the callback. Without one, the result replaces
        // regionList and indexes directly.
        try {
            // 开始重新整理地区数据，则缓存新的地区数据
            this.regionInfo = body

            // 切换地区前，初始化当前地区数据
            this.currentRegion = null

            // 临时地区列表
            val tempList = mutableListOf<RegionEntity>()

            // 索引
            val tempIndexes = mutableListOf<String>()

            // 重置地区的当前标记
            val countryRegionList = body?.countryRegionList?.onEach {
                // Clears current markers left by an earlier pass, because organizing from the
                // cached regionInfo reuses the same RegionEntity objects.
                it.typeCurrent = false
            } ?: listOf()

            // 按前缀排序后收集索引
            countryRegionList.sortedWith(compareBy { it.prefix }).groupBy { it.prefix }
                .forEach { (keyedName, _) ->
                    keyedName?.let { tempIndexes.add(it) }
                }

            // 站点为空时，尝试通过服务获取
            val tempSite = if (site.isBlank()) {
                // 优先使用缓存的服务，没有则通过ServiceLoader加载
                val siteManager = try {
                    // Looks up a SiteManager in the shared registry and loads the first
                    // ServiceLoader provider if none is there. The as? cast turns a missing or
                    // wrong entry into null, and the site then falls back to an empty string.
                    ServiceRegistry.services.getOrPut(SiteManager::class.java) {
                        ServiceLoader.load(SiteManager::class.java).firstOrNull()
                    } as? SiteManager
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // With an empty site, the site comparisons below can only match a region whose
                // twoCode is also empty.
                siteManager?.getSite() ?: ""
            } else {
                site
            }

            // 目标地区
            val matchedRegion = if (areaCode.trim().removePrefix("+").isEmpty()) {

                // This branch handles an area code that is blank or only '+': it picks by site
                // alone, and the result may be null.
                var matchedRegion: RegionEntity? = null

                // The list is walked in reverse and the loop stops at the first hit, so the last
                // matching entry in list order wins. For example, two entries with twoCode 'US'
                // yield the later one.
                for (region in countryRegionList.reversed()) {
                    if (matchedRegion == null) {
                        if (region.twoCode.equals(tempSite, true)) {
                            matchedRegion = region
                            break
                        }
                    } else {
                        break
                    }
                }

                matchedRegion
            } else {

                // Both sides have surrounding spaces and one leading '+' removed, so '+86' and '86
                // ' count as equal.
                val tempMatchedRegion = mutableListOf<RegionEntity>()

                countryRegionList.forEach { area ->
                    val tempAreaCode = area.areaCode?.trim()?.removePrefix("+") ?: ""
                    if (tempAreaCode == areaCode.trim().removePrefix("+")) {
                        tempMatchedRegion.add(area)
                    }
                }

                // Several regions may share an area code. The site chooses among them, and if no
                // site matches, the first in list order is used.
                val matchedRegion = if (tempMatchedRegion.isNotEmpty()) {

                    // 能够匹配到地区，则从切换的地区里再匹配最后一个国家地区
                    var matchedRegion: RegionEntity? = null

                    for (region in tempMatchedRegion.reversed()) {
                        if (matchedRegion == null) {
                            if (region.twoCode.equals(tempSite, true)) {
                                matchedRegion = region
                                break
                            }
                        } else {
                            break
                        }
                    }

                    // Example: area code '1' matches two entries. With site 'CA' the CA entry is
                    // picked; with a site matching neither, the first listed entry is picked.
                    if (matchedRegion == null) {
                        matchedRegion = tempMatchedRegion.first()
                    }

                    matchedRegion
                } else {

                    // An area code that matches nothing falls back to the same site-only search
                    // used for a blank code.
                    var matchedRegion: RegionEntity? = null

                    for (region in countryRegionList.reversed()) {
                        if (matchedRegion == null) {
                            if (region.twoCode.equals(tempSite, true)) {
                                matchedRegion = region
                                break
                            }
                        } else {
                            break
                        }
                    }

                    matchedRegion
                }

                matchedRegion
            }

            // The current-section title row is always added first, even when no region matched.
            val current = RegionEntity(typeTitle = true).apply {
                name = getString(R.string.app_70001_region_current)
                typeCurrent = true
            }

            tempList.add(current)

            // The matched entity is the same object that also sits in its prefix group, so it
            // appears twice in tempList, and both appearances carry typeCurrent true.
            matchedRegion?.let {
                currentRegion = it.apply { typeCurrent = true }
                tempList.add(it)
            }

            // 如果存在热门地区列表，则添加到地区列表
            body?.countryRegionTopList?.let { countryRegionTopList ->
                if (countryRegionTopList.isNotEmpty()) {
                    // 热门地区前缀
                    val prefix = getString(R.string.app_70001_region_top)

                    // 将热门地区前缀添加到地区索引前
                    tempIndexes.add(0, prefix)

                    // The hot label goes to index position 0 because its title row comes before
                    // every prefix group.
                    val title = RegionEntity(typeTitle = true).apply {
                        name = prefix
                    }

                    // 添加标题
                    tempList.add(title)

                    // This overwrites the prefix field on the top-list entry objects themselves,
                    // replacing their own prefix with the hot label.
                    countryRegionTopList.forEach {
                        it.prefix = prefix
                    }
                    tempList.addAll(countryRegionTopList)
                }
            }

            // 整理地区数据
            countryRegionList.sortedWith { a, b -> compareValuesBy(a, b, { it.prefix }, { it.name }) }
                .groupBy { it.prefix }
                .forEach { (keyedName, dataList) ->
                    val title = RegionEntity(typeTitle = true).apply {
                        // A title row's name is the group prefix. A null prefix gives a title with
                        // a null name that has no entry in the index.
                        name = keyedName
                    }
                    tempList.add(title)
                    tempList.addAll(dataList)
                }

            // With a callback, the shared lists are left alone here, and the caller swaps them in;
            // every public method does that swap on the main thread.
            if (callback != null) {
                callback(tempList, tempIndexes)
            } else {
                // 保存整理后格式的地区数据
                regionList.clear()
                regionList.addAll(tempList)

                // 保存地区数据索引
                indexes.clear()
                indexes.addAll(tempIndexes)
            }
        } catch (e: Exception) {

            // Failures are delivered as two empty lists instead of being rethrown. regionInfo
            // keeps the body assigned at the start of the try, and currentRegion stays null unless
            // it was already set.
            if (callback != null) {
                callback(mutableListOf(), mutableListOf())
            } else {
                // 重置地区列表
                regionList.clear()

                // 重置索引数据
                indexes.clear()
            }
        }
    }

    /**
     * 显示对话框
     */
    private fun showDialog(
        activity: Activity,
        selectedCode: String,
        selectedSite: String,
        nameShow: Boolean = false,
        areaCodeShow: Boolean = true,
        block: (RegionEntity) -> Unit
    ) {
        // runCatching discards any exception from building or showing the dialog, so a failure
        // shows nothing and block is not called.
        runCatching {

            // The dialog is only shown while the activity is neither finishing nor destroyed.
            if (!activity.isFinishing && !activity.isDestroyed) {

                // The dialog receives copies of the lists, so later refreshes of regionList do not
                // change what it displays. A picked region becomes currentRegion before block
                // runs.
                RegionPickerDialog(
                    activity,
                    selectedCode,
                    selectedSite,
                    nameShow,
                    areaCodeShow,
                    regionList.toList(),
                    indexes.toList()
                ) { region: RegionEntity ->
                    currentRegion = region
                    block(region)
                }.show()
            }
        }
    }

    /**
     * 获取当前地区
     */
    fun getCurrentRegion(
        areaCode: String,
        site: String = "",
        block: (RegionEntity) -> Unit
    ) {
        // Always fetches fresh data and resolves the current region from areaCode and site.
        createScope(Dispatchers.IO) {
            try {

                val result = Post<RegionResult>(REGION_INFO_URL) {
                }.await()

                if (result.status == 200) {
                    // organizeData runs on the IO thread, and the posted task swaps in the lists
                    // on the main thread.
                    organizeData(result.body, areaCode, site) { tempRegionList, tempIndexes ->
                        Handler(Looper.getMainLooper()).post {
                            regionList.clear()
                            regionList.addAll(tempRegionList)

                            indexes.clear()
                            indexes.addAll(tempIndexes)

                            // An empty RegionEntity stands in for no match and for a thrown
                            // request, so callers get a non-null value and must check its fields.
                            block(currentRegion ?: RegionEntity())
                        }
                    }
                }
            } catch (e: Throwable) {
                Handler(Looper.getMainLooper()).post {
                    block(RegionEntity())
                }
            }
        }
    }

    /**
     * 获取地区列表
     */
    fun getRegionList(block: (List<RegionEntity>) -> Unit) {
        // Passes no area code or site, so organizeData chooses the current region from the
        // SiteManager site alone.
        createScope(Dispatchers.IO) {
            try {
                val result = Post<RegionResult>(REGION_INFO_URL) {}.await()
                if (result.status == 200) {

                    organizeData(result.body, callback = { tempRegionList, tempIndexes ->

                        Handler(Looper.getMainLooper()).post {
                            regionList.clear()
                            regionList.addAll(tempRegionList)

                            indexes.clear()
                            indexes.addAll(tempIndexes)

                            // block receives the live regionList, not a copy, so a later load
                            // changes the list the caller holds.
                            block(regionList)
                        }
                    })
                } else {
                    // A non-200 status and a thrown failure both end with an empty list, delivered
                    // on the main thread.
                    Handler(Looper.getMainLooper()).post {
                        block(emptyList())
                    }
                }
            } catch (e: Throwable) {
                Handler(Looper.getMainLooper()).post {
                    block(emptyList())
                }
            }
        }
    }

    /**
     * 开始选择地区
     *
     * @param activity 当前发起选择地区的页面
     * @param areaCode 地区代码
     * @param site 站点
     * @param useCache 是否使用缓存。
     *           如果不使用，则将强制发起网络请求拉取地区信息；如果使用，则使用上次已经缓存的地区数据。
     * @param block 回调
     */
    fun startPickRegion(
        activity: Activity,
        areaCode: String,
        site: String = "",
        useCache: Boolean = true,
        block: (RegionEntity) -> Unit
    ) {

        // Returns before any work if the activity is already going away.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        // 获取站点，如果没有传入，则尝试通过服务获取
        val tempSite = if (site.isBlank()) {
            // 优先使用缓存的服务，没有则通过ServiceLoader加载
            val siteManager = try {
                // This is the same lookup as in organizeData. Because the resolved site is passed
                // on, organizeData repeats the lookup only when this lookup yields an empty
                // string.
                ServiceRegistry.services.getOrPut(SiteManager::class.java) {
                    ServiceLoader.load(SiteManager::class.java).firstOrNull()
                } as? SiteManager
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            siteManager?.getSite() ?: ""
        } else {
            site
        }

        // A failed organize pass leaves regionList empty, so the next call with useCache goes to
        // the network instead of the cache.
        if (useCache) {

            this.regionInfo?.let { regionInfo ->
                if (regionList.isNotEmpty()) {
                    // 通过缓存的地区列表整理新的地区数据
                    organizeData(regionInfo, areaCode, tempSite, callback = { tempRegionList, tempIndexes ->

                        Handler(Looper.getMainLooper()).post {
                            // The activity may close before the posted task runs, so it is checked
                            // again, and both the list swap and the dialog are skipped if it has.
                            if (activity.isFinishing || activity.isDestroyed) {
                                return@post
                            }

                            regionList.clear()
                            regionList.addAll(tempRegionList)

                            // 保存地区数据索引
                            indexes.clear()
                            indexes.addAll(tempIndexes)

                            // The dialog is preselected with the matched region's area code and
                            // twoCode. Without a match, it uses the requested area code and an
                            // empty site.
                            val areaCode = currentRegion?.areaCode ?: areaCode
                            val site = currentRegion?.twoCode ?: ""
                            showDialog(
                                activity,
                                areaCode,
                                site,
                                nameShow = this.regionInfo?.nameEnShow ?: false,
                                block = block
                            )
                        }
                    })
                    // Returning here keeps the cached path from also starting a network request.
                    return
                }
            }
        }

        try {
            createScope(Dispatchers.IO) {
                try {
                    val areaResult = Post<RegionResult>(REGION_INFO_URL) {}.await()
                    // A non-200 status ends the request with no dialog and no call to block.
                    if (areaResult.status != 200) {
                        return@createScope
                    }

                    organizeData(areaResult.body, areaCode, tempSite, callback = { tempRegionList, tempIndexes ->

                        Handler(Looper.getMainLooper()).post {
                            if (activity.isFinishing || activity.isDestroyed) {
                                return@post
                            }

                            regionList.clear()
                            regionList.addAll(tempRegionList)

                            // 保存地区数据索引
                            indexes.clear()
                            indexes.addAll(tempIndexes)

                            val areaCode = currentRegion?.areaCode ?: areaCode
                            val site = currentRegion?.twoCode ?: ""
                            // nameShow comes from the fresh response here. The cached path reads
                            // it from regionInfo, which organizeData has just set to that same
                            // cached body.
                            showDialog(
                                activity,
                                areaCode,
                                site,
                                nameShow = areaResult.body?.nameEnShow ?: false,
                                block = block
                            )
                        }
                    })
                } catch (e: Exception) {
                    // Exceptions from the request are only logged, and no dialog appears.
                    AppHelper.logInfo("RegionPicker", "startPickRegion network exception: ${e.message}")
                }
            }
        } catch (e: Exception) {
            // Catches failures raised while creating the scope itself, which are likewise only
            // logged.
            AppHelper.logInfo("RegionPicker", "startPickRegion exception: ${e.message}")
        }
    }
}
