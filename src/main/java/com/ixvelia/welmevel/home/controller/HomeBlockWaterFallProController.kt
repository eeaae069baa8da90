package com.ixvelia.welmevel.home.controller

import com.google.gson.reflect.TypeToken
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import com.ixvelia.welmevel.home.entity.StaggeredHistory
import com.ixvelia.network.Post
import com.ixvelia.utils.AndroidUtils
import com.ixvelia.utils.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.settings.HomeSettings

class HomeBlockWaterFallProController {
    private var loading: Boolean = false
    private var hasMore: Boolean = true
    private var pageNumber: Int = 1
    private val loadedPages = mutableSetOf<Int>()

    suspend fun loadPage(targetPage: Int, onComplete: (LoadResult) -> Unit): Unit = coroutineScope {
        var dataLoaded = false
        try {
            val entity = Post<StaggeredGridEntity>("sea_shell/sea_octopus_api/waterfallFlow/list") {
                json(mapOf("pageNo" to targetPage))
            }.await()
            val body = entity.body
            if (entity.status == 200 && body != null) {
                // Each item is tagged with the page it arrived on.
                val list = body.contentList.orEmpty().map { it.apply { pageNo = targetPage } }
                
                // 第一页数据处理逻辑
                if (targetPage == 1) {
                    if (list.isEmpty()) {
                        // Clear the cached first page when the server returns nothing
                        HomeSettings.putString(getFirstPageCacheKey(), "")
                        adapter.submitList(emptyList())
                    } else {
                        submitFirstPage(list)
                    }
                } else if (list.isNotEmpty()) {
                    adapter.addAll(list)
                }
                pageNumber = targetPage
                // A null next counts as no more pages.
                hasMore = body.next == true
                dataLoaded = true
            } else if (targetPage == 1) {
                pageNumber = 1
                hasMore = true
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            if (targetPage == 1) {
                pageNumber = 1
                hasMore = true
            }
        } finally {
            // Only pages in loadedPages count as in flight, so loading stays true while any other
            // page request is still open.
            loadedPages.remove(targetPage)
            loading = loadedPages.isNotEmpty()
            // Called on success, on a non-200 or empty response and on an exception; dataLoaded is
            // true only when the body was applied.
            onComplete(LoadResult(dataLoaded, hasMore))
        }
    }


    /**
     * Rewrites the cache only when the MD5 of the serialized list differs from the stored one.
     * Errors are logged and dropped.
     */
    private fun processFirstPageCache(list: List<StaggeredGridEntity.StaggeredEntity>) {
        try {
            val gsonString = JsonUtils.toJson3(list)
            val md5Str = AndroidUtils.md5(gsonString)
            val cacheStr = HomeSettings.getString(getFirstPageCacheKey())
            if (cacheStr.isNotEmpty()) {
                val initHistory = JsonUtils.fromJsonClass(cacheStr, StaggeredHistory::class.java)
                if (initHistory?.md5Str == md5Str) return  //相等则没有更新,不做缓存
            }
            HomeSettings.putString(
                getFirstPageCacheKey(),
                JsonUtils.toJson3(StaggeredHistory().apply {
                    this.md5Str = md5Str
                    this.jsonStr = gsonString
                })
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    suspend fun restoreFirstPageCache() {
        val cachedList = withContext(Dispatchers.IO) {
            try {
                val cacheStr = HomeSettings.getString(getFirstPageCacheKey())
                if (cacheStr.isNotEmpty()) {
                    val initHistory = JsonUtils.fromJsonClass(cacheStr, StaggeredHistory::class.java)
                    
                    initHistory?.jsonStr?.let { gsonJson ->
                        val itemType = object : TypeToken<List<StaggeredGridEntity.StaggeredEntity>>() {}.type
                        JsonUtils.fromJsonType<List<StaggeredGridEntity.StaggeredEntity>>(gsonJson, itemType)
                    }
                } else null
            } catch (e: Exception) {
                null
            }
        }
        
        // A missing, unreadable or empty cache leaves the adapter as it was.
        if (!cachedList.isNullOrEmpty()) {
            adapter.submitList(cachedList)
        }
    }
}
