/*
 * A home-page block that shows recommended hotels as a horizontal row of city tabs above a
 * horizontal row of hotel cards. loadRecHotel posts any cached entity from JsonStorage first, then
 * the network result, into LiveData fields that are observed on a lifecycle owner attached to this
 * view. entityData drives visibility, the title, the link and the background through bindBlock.
 * itemListData reveals the tab list and is handed to RecHotelCallback, while statusData is handed
 * to another RecHotelCallback. login and logout flip the hotel adapter's enabled flag and reload.
 */
package com.ixvelia.welmevel.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AdapterWrapper
import livedata.GlobalLiveData
import service.LoginService
import app.settings.JsonStorage
import app.tracking.fixHorizontalNestedScrollConflict
import kotlin.text.attachLifecycleOwner
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.adapter.HomeHotelRecAdapter
import com.ixvelia.welmevel.home.adapter.HomeHotelRecTabAdapter
import com.ixvelia.welmevel.home.adapter.RecTabItemDecoration
import com.ixvelia.welmevel.home.databinding.HomeHotelRecViewLayoutBinding
import com.ixvelia.welmevel.home.entity.HomeHotelBody
import com.ixvelia.welmevel.home.entity.HomeHotelBody.HomeHotelBodyEntity
import com.ixvelia.welmevel.lego.interfaces.ILegoComponentEvent
import com.ixvelia.welmevel.widget.GradientTailDrawable
import com.ixvelia.location.LocationInfo
import com.ixvelia.network.Post
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.utils.createViewScope
import java.util.ServiceLoader
import kotlinx.coroutines.Dispatchers

class HomeBlockRecHotelView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ILegoComponentEvent {
    /**
     * Inflated with this view as parent and attached, so the layout's children sit directly inside
     * this ConstraintLayout; it is declared before init because Kotlin runs initializers in
     * textual order.
     */
    internal val binding =
        HomeHotelRecViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    internal val tabAdapter = HomeHotelRecTabAdapter()

    /**
     * Set once in init and passed to HomeHotelRecAdapter; e.g. 1080px wide at density 3 gives 36px
     * and 24px insets, so (1080 - 36 - 24) * 2 / 3 = 680.
     */
    private val itemWidth: Int

    /**
     * Copied into tabAdapter.selectedCityId only once, in init; later writes here do not reach the
     * adapter from this class.
     */
    internal var selectedTab = 0
    /**
     * Still null when init triggers the first load, so that request sends an empty JSON body.
     */
    internal var locationInfo: LocationInfo? = null
    /**
     * Starts null, which bindBlock treats as "hide the block".
     */
    private val entityData = MutableLiveData<HomeHotelBodyEntity?>(null)

    internal val itemListData = MutableLiveData<List<HomeHotelBody.HomeHotelEntity>?>(null)

    // The selected city's hotels, posted by the tab callbacks (RecHotelCallback, HotelItemClickListener)
    internal val statusData = MutableLiveData<List<HomeHotelBody.HomeHotelInfo>?>(null)

    /**
     * Assigned in init; login and logout rely on it.
     */
    private lateinit var hotelAdapter: HomeHotelRecAdapter
    internal val adapter: HomeHotelRecAdapter get() = hotelAdapter

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Hidden until bindBlock sees a non-empty item list.
        visibility = GONE

        // Two thirds of the screen width left after the 12dp inset and the 8dp spacing
        itemWidth = context.resources.displayMetrics.widthPixels
            .minus((12 * context.resources.displayMetrics.density + 0.5f).toInt())
            .minus((8 * context.resources.displayMetrics.density + 0.5f).toInt())
            .times(2)
            .div(3)

        // All four observers below are registered on this owner.
        val viewLifecycleOwner = attachLifecycleOwner(this)

        entityData.observe(viewLifecycleOwner) {
            bindBlock(this, it)
        }
        itemListData.observe(viewLifecycleOwner) {
            // A null list is skipped; any non-null list, even an empty one, shows the tab row.
            it?.run {
                binding.tabList.isVisible = true
                RecHotelCallback(this@HomeBlockRecHotelView, 1).invoke(this)
            }
        }
        // The selected city's hotels fill the content list.
        statusData.observe(viewLifecycleOwner, RecHotelCallback(this, 2)::invoke)
        // pendingLiveData may be null, in which case nothing is observed; each emission reloads
        // with the current locationInfo.
        GlobalLiveData.pendingLiveData?.observe(viewLifecycleOwner){
            loadRecHotel(locationInfo)
        }
        tabAdapter.selectedCityId = selectedTab
        tabAdapter.setHasStableIds(true)
        tabAdapter.setOnItemClickListener(HotelItemClickListener(this, 1)::onItemClick)
        val linearLayout = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.tabList.layoutManager = linearLayout
        binding.tabList.fixHorizontalNestedScrollConflict()
        binding.tabList.adapter = tabAdapter
        val dividerItem = RecTabItemDecoration(
            ContextCompat.getColor(
                context,
                android.R.color.transparent
            )
        )
        // 8dp rounded to the nearest pixel, e.g. density 2.75 gives 22.5, truncated to 22.
        dividerItem.dividerWidth = (8 * context.resources.displayMetrics.density + 0.5f).toInt()
        binding.tabList.addItemDecoration(dividerItem)

        // Falls back to the interface's own class loader when the default lookup finds nothing
        val loginService: LoginService? = try {
            // Any Exception from either lookup ends up as a null service, which the next line
            // treats as logged out.
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader)
                    .firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Read only at construction; later changes arrive through login and logout.
        val loginSuccess = loginService?.isLoggedIn() ?: false

        val layoutManager1 = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        binding.contentList.layoutManager = layoutManager1
        binding.contentList.fixHorizontalNestedScrollConflict()

        hotelAdapter = HomeHotelRecAdapter(itemWidth)
        hotelAdapter.enabled = loginSuccess
        binding.contentList.adapter =
            AdapterWrapper(hotelAdapter, null, ConcatAdapter.Config.DEFAULT).adapter
        hotelAdapter.setOnItemClickListener(HotelItemClickListener(this, 0)::onItemClick)
        // Runs during construction, before any caller can set locationInfo.
        loadRecHotel(locationInfo)
    }

    /**
     * The getter builds a new drawable on every read.
     */
    private val labelDrawable: GradientTailDrawable
        get() = GradientTailDrawable(
            Color.parseColor("#FF4D00"),
            Color.parseColor("#FC8033"),
            Color.parseColor("#FF4D00")
        )

    /**
     * Only reached from bindBlock, after it has checked that the item list is non-empty.
     */
    @SuppressLint("SetTextI18n")
    private fun setCommonUi(itemData: HomeHotelBodyEntity) {
        setCardBg(itemData.backgroundColor)
        binding.title.text = itemData.title ?: ""
        binding.more.isVisible = true
        binding.more.text = itemData.linkText ?: ""
        // OR keeps the existing paint flags and adds the underline.
        binding.more.paintFlags = binding.more.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.more.setOnClickListener(HomeBlockClickDispatcher(this, 1))
    }

    /**
     * Works in two phases: the cached copy is shown at once, then replaced by the server copy if
     * the request returns status 200.
     */
    fun loadRecHotel(
        info: LocationInfo?,
    ) {
        // The work runs on the IO dispatcher, so results go out through postValue and the
        // observers run later on the main thread.
        createViewScope(Dispatchers.IO){
            (JsonStorage.loadObject("hg_rec_hotel", "data_hotel", HomeHotelBodyEntity::class.java) as HomeHotelBodyEntity?)?.let {
                entityData.postValue(it)
                itemListData.postValue(it.itemList)
            }

            try {
                val data = Post<HomeHotelBody>("sea_shell/sea_octopus_api/index/indexRecommendHotel") {
                    applyLocationParams(info)
                }.await()
                // Any status other than 200 leaves the cached data already posted in place.
                when(data.status){
                    200 ->{
                        // A null body posts nothing and overwrites the cache with a
                        // default-constructed entity.
                        data.body?.let {
                            entityData.postValue(data?.body)
                            itemListData.postValue(data?.body?.itemList)
                            JsonStorage.saveObject("hg_rec_hotel", "data_hotel", it)
                        } ?: JsonStorage.saveObject("hg_rec_hotel", "data_hotel", HomeHotelBodyEntity())
                    }
                    else -> {

                    }
                }
            } catch (e: Exception) {
                // Failures are only logged; the view keeps whatever the cache phase posted.
                Log.e("HomeBlockRecHotelView", "getRecHotel e = $e")
            }
        }
    }

    private fun setCardBg(backgroundColor: String?) {
        // A comma-separated color list; null or empty falls back to the two defaults, and entries
        // that fail to parse are dropped. The gradient needs two colors: a single color fills the
        // card, and none left falls back to the defaults.
        val colorList = (backgroundColor?.takeIf { it.isNotEmpty() }
            ?.split(",") ?: listOf("#EDE5FF", "#FFFFFF")).toMutableList()
            .mapNotNull {
                // split does not trim, so an entry like " #FFFFFF" fails to parse and is dropped;
                // e.g. "#111111,bad" leaves one color, which is then doubled.
                try {
                    Color.parseColor(it)
                } catch (e:Exception) {
                    Log.e("HomeBlockRecHotelView", "e: =$e")
                    null
                }
            }
            .let { if (it.size == 1) it + it else it }
            .ifEmpty { listOf(Color.parseColor("#EDE5FF"), Color.parseColor("#FFFFFF")) }
            .toIntArray()
        // The cast assumes this resource inflates to a GradientDrawable.
        val bg = ContextCompat.getDrawable(context, R.drawable.home_bg_rec_hotel) as GradientDrawable
        bg.setColors(colorList)
        binding.root.background = bg
    }

    /**
     * Re-enables the cards and refetches, so the data matches the new login state.
     */
    override fun login() {
        hotelAdapter.enabled = true
        loadRecHotel(locationInfo)
    }

    override fun logout() {
        hotelAdapter.enabled = false
        loadRecHotel(locationInfo)
    }

    /**
     * Pause, refresh and resume need no work in this block.
     */
    override fun onPause() {}

    override fun onRefresh() {}

    override fun onResume() {}

    override fun onLoadMore() {
        super.onLoadMore()
    }

    companion object {
        @JvmStatic
        fun bindBlock(view: HomeBlockRecHotelView, data: HomeHotelBodyEntity?) {
            // Null data also lands here, because its itemList is then null.
            if (data?.itemList.isNullOrEmpty()) {
                view.visibility = GONE
            } else {
                view.visibility = VISIBLE
                // data is non-null here: a null data would have taken the branch above.
                view.setCommonUi(data!!)
            }
        }

        const val INITIAL_POSITION = 0

        /**
         * Without a location, an empty JSON object is sent instead of the city fields.
         */
        private fun BodyRequest.applyLocationParams(info: LocationInfo?) {
            if (info != null) {
                json(
                    mapOf(
                        "hotelCityId" to info.hotelCityId,
                        "cityType" to info.cityType,
                        "cityName" to info.city
                    )
                )
            } else {
                json(mapOf<String, Any?>())
            }
        }
    }
}
