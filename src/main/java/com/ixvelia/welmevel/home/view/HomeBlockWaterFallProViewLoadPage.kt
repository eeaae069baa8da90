/*
 * Fetches one page of the waterfall feed with a POST keyed by pageNo and tags each item with that
 * page. Page 1 replaces the list, or clears both the list and the cache when it is empty. Later
 * pages are appended. currentPage and hasMore advance only on success, and a failed first page
 * resets them to 1 and true.
 */
package com.ixvelia.welmevel.home.view

import cache.SP
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import com.ixvelia.network.Post
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun HomeBlockWaterFallProView.loadPage(
    coroutineScope: CoroutineScope,
    targetPage: Int,
    onComplete: (PageLoadResult) -> Unit
) {
    var isLoadSuccess = false
    try {
        val result: StaggeredGridEntity = coroutineScope.Post<StaggeredGridEntity>("sea_shell/sea_octopus_api/waterfallFlow/list") {
            json(mapOf("pageNo" to targetPage))
        }.await()
        
        // 处理请求结果
        if (result.status != 200 || result.body == null) {
            if (targetPage == 1) {
                currentPage = 1
                hasMore = true
            }
            // The finally block still runs after this return, so onComplete receives a failed
            // result.
            return
        }
        
        // 处理数据
        val items = result.body!!.contentList?.map {
            it.also { it.pageNo = targetPage }
        } ?: emptyList()
        
        if (targetPage == 1) {
            if (items.isEmpty()) {
                // 空数据，清空缓存和适配器
                SP.put(cacheKey(), "")
                adapter.submitList(emptyList())
            } else {
                // 有数据，正常更新UI数据
                replaceItems(items)
            }
        } else {
            // 加载更多时追加数据
            if (items.isNotEmpty()) {
                adapter.addAll(items)
            }
        }
        
        currentPage = targetPage
        // A missing next flag counts as no further pages.
        hasMore = result.body!!.next ?: false
        isLoadSuccess = true
        
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it propagates instead of being handled as a failed load.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        if (targetPage == 1) {
            // 初始加载失败时的处理
            currentPage = 1
            hasMore = true
        }
    } finally {
        loadingPages.remove(targetPage)
        // isLoading stays true while any other page request is still in flight.
        isLoading = loadingPages.isNotEmpty()
        onComplete(PageLoadResult(isLoadSuccess, hasMore))
    }
}
