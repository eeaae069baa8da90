/*
 * Shows a home-page block with a horizontal tab strip and a horizontal product list, hidden until
 * data with at least one item arrives. loadGcoins first posts any cached entity from JsonStorage,
 * then requests fresh data, posts a successful result to bodyLiveData and itemListLiveData and
 * caches it. The bodyLiveData observer drives visibility, title and subtitle through applyEntity,
 * while item and status lists go to HomeBlockGcoinsCallback instances. The load runs at
 * construction and again on login and logout.
 */
package com.ixvelia.welmevel.home.view

import app.adapter.AdapterWrapper
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.adapter.HomeGcoinsListAdapter
import com.ixvelia.welmevel.home.adapter.HomeGcoinsTabAdapter
import com.ixvelia.welmevel.home.adapter.RecTabItemDecoration
import com.ixvelia.welmevel.home.databinding.HomeGcoinsListViewLayoutBinding
import com.ixvelia.welmevel.home.entity.HomeGcoinsBody
import com.ixvelia.welmevel.lego.interfaces.ILegoComponentEvent
import com.ixvelia.location.LocationInfo
import com.ixvelia.network.Post
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.utils.createDefaultViewScope
import kotlin.text.r_2
import kotlinx.coroutines.CoroutineScope
import livedata.GlobalLiveData
import app.tracking.fixHorizontalNestedScrollConflict
import app.settings.JsonStorage

class HomeBlockGcoinsView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ILegoComponentEvent {

    internal val binding = HomeGcoinsListViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val bodyLiveData = MutableLiveData<HomeGcoinsBody.HomeGcoinsBodyEntity?>(null)
    internal val itemListLiveData = MutableLiveData<List<HomeGcoinsBody.HomeGcoinsItemEntity>?>(null)
    // The selected tab's products, posted by the tab callbacks (HomeBlockGcoinsCallback, GcoinsItemClickListener)
    internal val statusLiveData = MutableLiveData<List<HomeGcoinsBody.HomeGcoinsItemInfo>?>(null)

    internal val tabAdapter = HomeGcoinsTabAdapter()
    internal var selectedCity: String = ""

    internal var locationInfo: LocationInfo? = null

    internal lateinit var adapter: HomeGcoinsListAdapter

    /**
     * The block starts collapsed (GONE), so nothing shows until applyEntity sees a non-empty item
     * list.
     */
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        visibility = View.GONE

        val screenWidth = context.resources.displayMetrics.widthPixels
        // Converts 12dp to pixels, with + 0.5f rounding to nearest; at density 3 this gives (36 +
        // 0.5).toInt() = 36.
        val itemPadding = (12 * context.resources.displayMetrics.density + 0.5f).toInt()
        val itemSpacing = (8 * context.resources.displayMetrics.density + 0.5f).toInt()
        // Each product card spans two thirds of the width left after padding and spacing; for a
        // 1080px screen at density 3 it is (1080 - 36 - 24) * 2 / 3 = 680px.
        val itemWidth = (screenWidth - itemPadding - itemSpacing) * 2 / 3

        val lifecycleOwner = r_2.e0(this)

        bodyLiveData.observe(lifecycleOwner) { body ->
            applyEntity(body)
        }

        itemListLiveData.observe(lifecycleOwner, HomeBlockGcoinsCallback(this, 2)::invoke)

        statusLiveData.observe(context as LifecycleOwner, HomeBlockGcoinsCallback(this, 3)::invoke)

        // The safe call skips observing when the global LiveData is null; the observer only logs.
        GlobalLiveData.pendingLiveData?.observe(lifecycleOwner) { status ->
            Log.d(TAG, "GlobalLiveData pendingLiveData status=$status")
        }

        tabAdapter.selectedTabId = selectedCity
        // Stable ids require the tab adapter to return a unique, unchanging id for each tab.
        tabAdapter.setHasStableIds(true)
        tabAdapter.setOnItemClickListener(GcoinsItemClickListener(this, 0)::onItemClick)
        binding.tabList.let { rv ->
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rv.layoutManager = layoutManager
            rv.fixHorizontalNestedScrollConflict()
            rv.adapter = tabAdapter
            rv.addItemDecoration(
                RecTabItemDecoration(ContextCompat.getColor(context, android.R.color.transparent)).apply {
                    // Transparent 8dp gaps between tabs, rounded like the sizes above.
                    dividerWidth = (8 * context.resources.displayMetrics.density + 0.5f).toInt()
                }
            )
        }

        binding.productList.let { rv ->
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rv.layoutManager = layoutManager
            rv.fixHorizontalNestedScrollConflict()
            // The card width computed above is fixed at construction, so a later change of screen
            // width is not reflected.
            adapter = HomeGcoinsListAdapter(itemWidth, selectedCity)
            val wrapper = AdapterWrapper(adapter, null, ConcatAdapter.Config.DEFAULT)
            rv.adapter = wrapper.adapter
            adapter.setOnItemClickListener(GcoinsItemClickListener(this, 1)::onItemClick)
        }

        // initialization of data
        createDefaultViewScope {
            loadGcoins(locationInfo)
        }

    }

    fun applyEntity(entity: HomeGcoinsBody.HomeGcoinsBodyEntity?) {
        // A body whose itemList is empty hides the block even when it has a title.
        if (entity != null && entity.itemList.isNotEmpty()) {
            visibility = View.VISIBLE
            setCommonUi(entity)
        } else {
            visibility = View.GONE
        }
    }

    private fun setCommonUi(
        body: HomeGcoinsBody.HomeGcoinsBodyEntity
    ) {
        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.home_white))
        // A null title is shown as empty text, and the subtitle row is dropped entirely when null
        // or empty.
        binding.title.text = body.title ?: ""
        if (body.subTitle.isNullOrEmpty()) {
            binding.tvSubtitle.visibility = View.GONE
        } else {
            binding.tvSubtitle.visibility = View.VISIBLE
            binding.tvSubtitle.text = body.subTitle ?: ""
        }
    }

    /**
     * Declared as a CoroutineScope extension, so it can only be called inside a scope such as the
     * one createDefaultViewScope provides.
     */
    internal suspend fun CoroutineScope.loadGcoins(locationInfo: LocationInfo?) {
        (JsonStorage.loadObject("hg_gcoins", "data_gcoins", HomeGcoinsBody.HomeGcoinsBodyEntity::class.java) as HomeGcoinsBody.HomeGcoinsBodyEntity?)?.let {
            bodyLiveData.postValue(it)
            itemListLiveData.postValue(it.itemList)
        }
        try {
            val body = Post<HomeGcoinsBody>("sea_shell/sea_octopus_api/index/indexRecommendGCoin") {
                buildRequestJson(locationInfo)
            }.await()
            // Any other status leaves the cached data on screen and the cache unchanged.
            if (body.status == 200) {
                val entity = body.body
                if (entity != null) {
                    bodyLiveData.postValue(body.body)
                    itemListLiveData.postValue(body.body?.itemList)
                    JsonStorage.saveObject("hg_gcoins", "data_gcoins", entity)
                } else {
                    // A 200 response with no body overwrites the cache with a default entity but
                    // posts nothing, so the current view keeps its data while the next load starts
                    // from the default.
                    JsonStorage.saveObject("hg_gcoins", "data_gcoins", HomeGcoinsBody.HomeGcoinsBodyEntity())
                }
            }
        } catch (e: Exception) {
            // Failures, including network errors, are only logged, and whatever was posted from
            // the cache stays visible.
            Log.e(TAG, "getGcoinsList e = $e")
        }

    }


    /**
     * Nothing runs here; the first load is already started in init.
     */
    override fun onCreate() {

    }

    /**
     * Reloads with the current locationInfo so the block reflects the new session; logout does the
     * same.
     */
    override fun login() {
        createDefaultViewScope {
            loadGcoins(locationInfo)
        }
    }

    override fun logout() {
        createDefaultViewScope {
            loadGcoins(locationInfo)
        }
    }

    companion object {
        private const val TAG = "HomeBlockGcoinsView"

        const val DEFAULT_INDEX = 0

        /**
         * With a location the request body carries hotelCityId and cityType; without one it is an
         * empty JSON object.
         */
        private fun BodyRequest.buildRequestJson(info: LocationInfo?) = info?.run {
            json(mapOf("hotelCityId" to hotelCityId, "cityType" to cityType))
        } ?: json(emptyMap<String, Any?>())
    }
}
