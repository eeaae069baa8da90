/*
 * Shows a two-column staggered feed of mixed home-page items, loads it page by page from a network
 * endpoint, and reports item exposures and clicks. Request results go through bodyLiveData or
 * failLiveData. Their observers either replace the list for page 1 or append to it, and both clear
 * the loading flag. The first page is cached in HomeSettings per language and region, so it can be
 * shown at construction before the request returns. Scroll changes are debounced on the main
 * handler into reportExposure, and seenPositions records which positions have already been
 * reported until the next first-page list resets it.
 */
package com.ixvelia.welmevel.home.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.reflect.TypeToken
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.adapter.StaggeredGridAdapter
import com.ixvelia.welmevel.home.entity.FailEntity
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import com.ixvelia.welmevel.home.entity.StaggeredHistory
import com.ixvelia.welmevel.lego.ComponentEventBus
import com.ixvelia.welmevel.lego.event.BackTopEvent
import com.ixvelia.welmevel.lego.event.ReFreshActionEvent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponentEvent
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createDefaultViewScope
import com.ixvelia.utils.AndroidUtils
import com.ixvelia.utils.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.text.r_2
import app.settings.HomeSettings
import app.tracking.HomepageReporter

/**
 * Host callbacks arrive through ILegoComponentEvent, and the overrides at the bottom turn them
 * into refresh, paging and exposure work.
 */
class HomeBlockWaterFallView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs), ILegoComponentEvent {

    private val recyclerView: RecyclerView

    internal var staggeredAdapter: StaggeredGridAdapter

    /**
     * Carries one page body from the request coroutine; postValue hands it to the observer
     * registered in init on the main thread.
     */
    val bodyLiveData = MutableLiveData<StaggeredGridEntity.BodyEntity>()
    val failLiveData = MutableLiveData<FailEntity>()

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * 1-based number of the last requested page. At 1 the next body replaces the list; any larger
     * value means the body is appended.
     */
    internal var pageNo = INITIAL_INDEX + 1
    /**
     * Set by loadNextPage and cleared by both observers, so further next-page calls are ignored
     * until a body or failure arrives.
     */
    internal var loadingMore = false

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted by onScrollChange and removed by onDestroy.
     */
    private val scrollRunnable = Runnable {
        reportExposure(recyclerView)
    }

    /**
     * Adapter positions already reported. It is cleared only when a first-page list is applied, so
     * each position reports once per first-page load.
     */
    val seenPositions = HashSet<Int?>()
    /**
     * Scratch set that is rebuilt on every reportExposure call.
     */
    val visiblePositions = HashSet<Int?>()

    // Reports the items that became visible for the first time.
    fun reportExposure(recyclerView: RecyclerView) {

        // The !! makes this throw if the RecyclerView has no layout manager.
        val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager?
        val spans = layoutManager!!.spanCount
        // Each array gets one entry per column, filled by the two find calls below.
        val firstVisibleEach = IntArray(spans)
        val lastVisibleEach = IntArray(spans)

        layoutManager.findFirstVisibleItemPositions(firstVisibleEach)
        layoutManager.findLastVisibleItemPositions(lastVisibleEach)

        visiblePositions.clear()
        // For example, with 2 spans, first = [0, 1] and last = [4, 5] give the candidate ranges
        // 0..4 and 1..5.
        for (i1 in 0 until spans) {
            var start = firstVisibleEach[i1]
            val end = lastVisibleEach[i1]
            if (start == RecyclerView.NO_POSITION || end == RecyclerView.NO_POSITION) continue
            // Skips a reversed range instead of iterating over nothing.
            if (start > end) continue

            for (pos in start..end) {
                // A column's range can include positions laid out in the other column.
                // findViewByPosition keeps only positions that have an attached view, and the
                // bound check drops positions past the current item count.
                if (pos >= 0 && pos < recyclerView.adapter!!.itemCount && layoutManager.findViewByPosition(pos) != null) {
                    visiblePositions += pos
                }
            }
        }

        // Worked case: visible {3,4,5,6} and seen {0,1,2,3,4} give {5,6} to report, and seen
        // becomes {0..6}.
        val flattened = visiblePositions - seenPositions
        seenPositions += flattened

        // Positions are checked again against the adapter count. mapNotNull drops items that
        // resolve to null.
        flattened.filterNotNull()
            .filter { it in 0..<staggeredAdapter.getItemCount() }
            .mapNotNull { staggeredAdapter.getItem(it) as StaggeredGridEntity.StaggeredEntity? }
            .forEach { adapterItem ->
                when (adapterItem.type) {
                    // Each branch reports only when that type's payload is non-null. Types other
                    // than 5, 4, 3 and 2 report nothing.
                    5 -> {
                        if ( adapterItem.hotelData!=null){
                            HomepageReporter.reportHotelShow(
                                adapterItem.hotelData!!.hotelId,
                                adapterItem.hotelData!!.hotelName,
                                adapterItem.hotelData!!.elCityId,
                                adapterItem.hotelData!!.cityName,
                                adapterItem.pageNo,
                                adapterItem.index,
                                adapterItem.hotelData!!.cityId
                            )
                        }

                    }

                    // Unlike the click report, this show report passes no pageNo.
                    4 -> {
                        if ( adapterItem.goomateData!=null){
                            HomepageReporter.reportGooMateShow(
                                adapterItem.index,
                                adapterItem.goomateData!!.id,
                                adapterItem.goomateData!!.aiRecommend
                            )
                        }

                    }

                    3 -> {
                        if ( adapterItem.seckillData!=null){
                            HomepageReporter.reportFlashSaleShow(
                                adapterItem.pageNo,
                                adapterItem.index,
                                adapterItem.seckillData!!.title,
                                adapterItem.seckillData!!.goodsId,
                                adapterItem.seckillData!!.jumpUrl
                            )
                        }

                    }

                    2 -> {
                        if ( adapterItem.hotGoodsData!= null){
                            HomepageReporter.reportHotPushShow(
                                adapterItem.pageNo,
                                adapterItem.index,
                                adapterItem.hotGoodsData!!.id,
                                adapterItem.hotGoodsData!!.jumpUrl,
                                adapterItem.hotGoodsData!!.priority
                            )
                        }

                    }
                }
            }

    }

    init {
        // Fills the parent's width and wraps the grid's height.
        layoutParams = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        setBackgroundResource(R.color.home_global_new_bg)

        inflate(context, R.layout.home_block_water_fall, this)
        recyclerView = findViewById(R.id.rv_staggered)
        recyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        staggeredAdapter = StaggeredGridAdapter()
        recyclerView.adapter= staggeredAdapter
        // Clicks are reported for types 4, 3 and 2 only. Type 5 and items that are not
        // StaggeredEntity produce no click report.
        staggeredAdapter.setOnItemClickListener { adapter, _, position ->
            val staggeredEntity = adapter.getItem(position)
            if (staggeredEntity is StaggeredGridEntity.StaggeredEntity){
                when (staggeredEntity.type) {
                    4 -> {
                        if ( staggeredEntity.goomateData!=null){
                            HomepageReporter.reportGooMateClick(
                                staggeredEntity.pageNo,
                                staggeredEntity.index,
                                staggeredEntity.goomateData!!.id,
                                staggeredEntity.goomateData!!.aiRecommend
                            )
                        }

                    }

                    3 -> {
                        if ( staggeredEntity.seckillData!=null){
                            HomepageReporter.reportFlashSaleClick(
                                staggeredEntity.pageNo,
                                staggeredEntity.index,
                                staggeredEntity.seckillData!!.title,
                                staggeredEntity.seckillData!!.goodsId,
                                staggeredEntity.seckillData!!.jumpUrl,
                            )
                        }

                    }

                    2 -> {
                        if ( staggeredEntity.hotGoodsData!=null){
                            HomepageReporter.reportHotPushClick(
                                staggeredEntity.pageNo,
                                staggeredEntity.index,
                                staggeredEntity.hotGoodsData!!.id,
                                staggeredEntity.hotGoodsData!!.jumpUrl,
                                staggeredEntity.hotGoodsData!!.priority
                            )
                        }
                    }
                }
            }

        }

        r_2.e0(this).apply {
            // Empty or null content lists change nothing on screen but still clear loadingMore.
            bodyLiveData.observe(this, (Observer { result: StaggeredGridEntity.BodyEntity? ->
                loadingMore = false
                if (result != null && result.contentList != null&&result.contentList?.isNotEmpty()==true) {
                    if (result.contentList != null && result.contentList?.isEmpty()==false&&result.contentList?.isNotEmpty()==true) {
                        // pageNo is read when the body arrives, not when it was requested. Page 1
                        // goes through applyStaggeredList and may be cached; later pages are
                        // appended without touching the cache.
                        if (pageNo == INITIAL_INDEX+1) {
                            applyStaggeredList(result.contentList!!)
                        }
                        else {
                            staggeredAdapter.addAll(result.contentList!!)
                        }
                    }
                }
                Unit
            }))


            // A failure clears loadingMore so the next onLoadMore can try again. It also asks the
            // host to show its fail view.
            failLiveData.observe(this, Observer { result: FailEntity? ->
                loadingMore = false
                if (result != null ){
                    ComponentEventBus.post(ReFreshActionEvent("ShowFailViewDelay"))
                }
                Unit
            })
        }



        // The key includes language and region, so each locale keeps its own cached first page.
        val listStr = HomeSettings
            .getString("home_waterfall_first_page_" + LocaleProvider.getLanguage() + "_" + LocaleProvider.getRegion())

        // The cached list is shown right away. pageNo still holds 1 at this point, so
        // applyStaggeredList treats it as a first page.
        if (listStr.isNotEmpty()) {
            val data = JsonUtils.fromJsonClass(listStr, StaggeredHistory::class.java)
            if (data != null && data.jsonStr != null) {
                val staggeredEntities= JsonUtils.fromJsonType<ArrayList<StaggeredGridEntity.StaggeredEntity>>(data.jsonStr!!,
                    object : TypeToken<ArrayList<StaggeredGridEntity.StaggeredEntity>>() {}.type)
                if (staggeredEntities != null) {
                    applyStaggeredList(staggeredEntities)
                }
            }
        }

        // After the cache is shown, page 1 is always requested from the network. A successful
        // response replaces the cached list.
        pageNo = INITIAL_INDEX+1
        createDefaultViewScope {
            getStaggeredInfoList(INITIAL_INDEX + 1)
        }

    }

    /**
     * Call path for onLoadMore.
     */
    internal fun loadNextPage(){
        if (loadingMore){
            return
        }
        loadingMore = true
        // The host is told to finish its load-more state before the request starts.
        ComponentEventBus.post(ReFreshActionEvent("finishLoadMoreDelay"))
        // The pre-increment captures the new value, for example 1 to 2, so the coroutine requests
        // page 2 even if pageNo changes before it runs.
        val pageToLoad = ++pageNo
        createDefaultViewScope {
            getStaggeredInfoList(pageToLoad)
        }
    }

    /**
     * Called only for first-page data: from the body observer when pageNo is 1, and from init for
     * the cached list.
     */
    internal fun applyStaggeredList(list: List<StaggeredGridEntity.StaggeredEntity>){
        staggeredAdapter.submitList(list)
        if (pageNo == INITIAL_INDEX+1){
            // Clearing seen positions makes the new first page report exposures again from the
            // top. BackTopEvent asks the host to scroll back up.
            seenPositions.clear()
            ComponentEventBus.post(BackTopEvent())
        }
        // The list is serialized and hashed, so an identical list can be detected without
        // comparing the stored JSON.
        val newMd5 = AndroidUtils.md5(JsonUtils.toJson3(list))

        val staggeredEntityList = HomeSettings.getString("home_waterfall_first_page_" + LocaleProvider.getLanguage() + "_" + LocaleProvider.getRegion())
        if (staggeredEntityList.isNotEmpty()){
            val historyData = JsonUtils.fromJsonClass(staggeredEntityList, StaggeredHistory::class.java)
            // The stored entry is rewritten when its hash is missing or differs. Reapplying the
            // same list, as at startup from the cache, skips the write.
            if (historyData?.md5Str ?: null != newMd5){
                val historyMemoData= StaggeredHistory()
                historyMemoData.md5Str = newMd5
                historyMemoData.jsonStr = JsonUtils.toJson3(list)

                HomeSettings.putString("home_waterfall_first_page_" + LocaleProvider.getLanguage() + "_" + LocaleProvider.getRegion(), JsonUtils.toJson3(historyMemoData))
            }
        }else{
            // With no cached entry yet, the list is always stored.
            val historyMemoData= StaggeredHistory()
            historyMemoData.md5Str = newMd5
            historyMemoData.jsonStr = JsonUtils.toJson3(list)

            HomeSettings.putString("home_waterfall_first_page_" + LocaleProvider.getLanguage() + "_" + LocaleProvider.getRegion(), JsonUtils.toJson3(historyMemoData))
        }
    }
    /**
     * The result is never returned. It is published to one of the two LiveData fields.
     */
    private suspend fun CoroutineScope.getStaggeredInfoList(pageNo: Int) {
        try {
            val data = Post<StaggeredGridEntity>("sea_shell/sea_octopus_api/waterfallFlow/list") {
                json(mapOf("pageNo" to pageNo))
            }.await()
            // A success needs both status 200 and a non-null body. Any other response becomes a
            // FailEntity that carries the server status and message.
            if (data.status == 200 && data.body != null) {
                bodyLiveData.postValue(data.body)
            } else {
                failLiveData.postValue(FailEntity(data.status, data.message ?: "Null data!"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Thrown errors are reported with status -1 and a fallback text when the exception has
            // no message.
            failLiveData.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
        }
    }
    /**
     * Resets to page 1 so the incoming body replaces the list. loadingMore is left as it is.
     */
    override fun onRefresh() {

             pageNo = INITIAL_INDEX + 1
             createDefaultViewScope {
                 getStaggeredInfoList(INITIAL_INDEX + 1)
             }
        }

    override fun onResume() {
        try {
            staggeredAdapter?.apply {
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        try {
            staggeredAdapter?.apply {

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Drops any pending exposure report so it does not run after the view is destroyed.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Debounce: each scroll change cancels the pending report and schedules a new one, so
     * reportExposure runs once, 200 ms after the last change.
     */
    override fun onScrollChange(scrollX: Int, scrollY: Int) {
        mainHandler.removeCallbacks(scrollRunnable)
        mainHandler.postDelayed(scrollRunnable, 200)
    }

    override fun onLoadMore() {
        loadNextPage()
    }

    /**
     * Reloads the first page the same way as onRefresh.
     */
    override fun login() {
        pageNo = INITIAL_INDEX + 1
        createDefaultViewScope {
            getStaggeredInfoList(INITIAL_INDEX + 1)
        }
    }
}
