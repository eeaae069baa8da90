/*
 * Runs a paged waterfall feed. loadPage marks a page as requested and pending, then launches
 * requestPage, which posts the page number and fills the adapter. Page 1 replaces the list and
 * later pages append; afterwards hasMore is updated and a LoadResult is reported. A non-empty page
 * 1 is also cached in HomeSettings as JSON with an md5, keyed by language and region, and
 * restoreFirstPageCache shows that cached list at start-up and on refresh. loadedPages and
 * pendingPages link both paths: a failed page is dropped from loadedPages so it can be retried,
 * and loading stays true while any page is pending.
 */
package com.ixvelia.welmevel.home.controller

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.home.adapter.StaggeredGridAdapter
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import com.ixvelia.welmevel.home.entity.StaggeredHistory
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createLifecycleScope
import com.ixvelia.utils.AndroidUtils
import com.ixvelia.utils.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings.HomeSettings

class HomeBlockWaterFallProController(
    val context: Context,
    lifecycleOwner: LifecycleOwner
) : BaseHomeController(lifecycleOwner) {
    val adapter = StaggeredGridAdapter()
    var loading: Boolean = false
        private set
    var hasMore: Boolean = true
        private set
    var pageNumber: Int = 1
        private set
    val page: Int get() = pageNumber
    /**
     * Pages that were requested and have not failed. loadPage refuses any page in this set, so a
     * loaded page is not fetched again until refresh clears it.
     */
    private val loadedPages = mutableSetOf<Int>()
    /**
     * Pages whose request is still open. The finally block in requestPage removes each one and
     * sets loading from whatever remains.
     */
    private val pendingPages = mutableSetOf<Int>()

    init {
        adapter.setOnItemClickListener(StaggeredGridClickListener(this))
        lifecycleOwner.lifecycleScope.launch { restoreFirstPageCache() }
    }

    fun refresh(onComplete: (LoadResult) -> Unit): Boolean {
        // pendingPages is not cleared here, so a request still running from before refresh keeps
        // loading true until it finishes.
        loadedPages.clear()
        loading = false
        // pageNumber stays 0 until the page 1 request completes. Success, a bad status and an
        // exception all set it to 1.
        pageNumber = 0
        hasMore = true
        lifecycleOwner.lifecycleScope.launch { restoreFirstPageCache() }
        return loadPage(1, onComplete)
    }

    /**
     * Rejects pages below 1, pages already requested, and any page past 1 once hasMore is false.
     * The page is marked before its request starts, so a repeat call while it is in flight returns
     * false.
     */
    fun loadPage(page: Int, onComplete: (LoadResult) -> Unit): Boolean {
        // For example, once hasMore is false, loadPage(3) returns false, while loadPage(1) still
        // passes if page 1 is not in loadedPages.
        if (page <= 0 || loadedPages.contains(page) || (page != 1 && !hasMore)) {
            return false
        }
        if (page == 1) {
            hasMore = true
        }
        loadedPages.add(page)
        pendingPages.add(page)
        loading = true
        lifecycleOwner.createLifecycleScope { requestPage(page, onComplete) }
        return true
    }

    // The list reaches the adapter before the cache is written, so the items show first.
    private fun submitFirstPage(list: List<StaggeredGridEntity.StaggeredEntity>) {
        adapter.submitList(list)
        // The cache is written on the IO dispatcher so that hashing and serialising stay off the
        // caller's thread.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { processFirstPageCache(list) }
    }

    /**
     * Each language and region pair gets its own cache entry, so switching locale never shows a
     * first page cached for another locale.
     */
    private fun getFirstPageCacheKey(): String =
        "home_waterfall_first_page_" + LocaleProvider.getLanguage() + "_" + LocaleProvider.getRegion()

    suspend fun requestPage(targetPage: Int, onComplete: (LoadResult) -> Unit): Unit = coroutineScope {
        var dataLoaded = false
        try {
            val entity = Post<StaggeredGridEntity>("sea_shell/sea_octopus_api/waterfallFlow/list") {
                json(mapOf("pageNo" to targetPage))
            }.await()
            val body = entity.body
            if (entity.status == 200 && body != null) {
                // Each item is stamped with the page it came from.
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
                // hasMore is true only when next is exactly true, so a null next ends paging.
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
            // Only pages in pendingPages count as in flight, so loading stays true while any other
            // page request is still open.
            pendingPages.remove(targetPage)
            // A failed page leaves loadedPages, so the same page number can be requested again.
            if (!dataLoaded) loadedPages.remove(targetPage)
            loading = pendingPages.isNotEmpty()
            // onComplete runs on success, bad status and exception alike, after the state fields
            // are updated.
            onComplete(LoadResult(dataLoaded, hasMore))
        }
    }


    private fun processFirstPageCache(list: List<StaggeredGridEntity.StaggeredEntity>) {
        try {
            val gsonString = JsonUtils.toJson3(list)
            val md5Str = AndroidUtils.md5(gsonString)
            val cacheStr = HomeSettings.getString(getFirstPageCacheKey())
            if (cacheStr.isNotEmpty()) {
                val initHistory = JsonUtils.fromJsonClass(cacheStr, StaggeredHistory::class.java)
                // A matching md5 means the list is unchanged, so the stored entry is not
                // rewritten.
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
        // Reading and parsing run on the IO dispatcher. A missing, empty or unparsable entry, or
        // any exception, yields null.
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
        
        // A null or empty result leaves whatever the adapter already shows.
        if (!cachedList.isNullOrEmpty()) {
            adapter.submitList(cachedList)
        }
    }
}
