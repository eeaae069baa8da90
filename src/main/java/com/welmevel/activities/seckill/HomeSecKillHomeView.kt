/*
 * Shows a home-page flash-sale strip: a title, an optional "more" link and a ViewPager2 of product
 * pages. At construction it draws any list cached for the current locale, then observes two
 * LiveData fields. getSecKillList fetches a fresh list on an IO coroutine and posts either the
 * result, which setData renders and saveSecKillData caches, or an error flag that hides the view.
 * onCreate, onRefresh and login always start that fetch, and onResume starts it only when the
 * config key has changed. Each non-empty render sends an exposure report, and reportClick sends
 * click reports through the same reporter.
 */
package com.welmevel.activities.seckill

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.click.DispatchClickListener
import com.google.gson.Gson
import com.welmevel.activities.R
import com.welmevel.activities.adapter.ViewBindingPagerAdapter
import com.welmevel.activities.entity.SecKillBodyEntity
import com.welmevel.activities.util.ListUtils
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.lego.interfaces.ILegoComponentEvent
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createScope
import com.ixvelia.storage.StorageManager
import kotlin.text.r_2
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONObject
import app.seckill.SecKillPageTransformer

class HomeSecKillHomeView : LinearLayout, ILegoComponentEvent {
    /**
     * Filled from the fetch coroutine with postValue; the constructor's observer routes every
     * value to setData on the main thread.
     */
    private val secKillLiveData = MutableLiveData<SecKillBodyEntity.SecKillResult>()
    /**
     * Any posted value hides the whole view; the Boolean itself is never read.
     */
    private val errorLiveData = MutableLiveData<Boolean>()

    private lateinit var tvTitle: AppCompatTextView
    private lateinit var tvMore: AppCompatTextView
    private lateinit var rvSecKill: ViewPager2
    internal lateinit var adapter: ViewBindingPagerAdapter
    /**
     * Replaced on every non-empty setData; it becomes empty when saleInfo or its moreJumpUrl is
     * null.
     */
    var moreJumpUrl = ""
    private var locale = "en-HK"
    /**
     * Holds the config key seen at onCreate or at the last onResume that found a change; a
     * differing key causes a refetch.
     */
    private var cachedConfigKey: String? = null
    /**
     * Kept so setData can remove the previous listener before adding a new one; without this, each
     * multi-page render would stack another listener.
     */
    private var firstPageScrollListener: RecyclerView.OnScrollListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        locale = LocaleProvider.getLocale() ?: "en-HK"
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.sec_kill_view_layout, this, true).apply {
            tvTitle = findViewById(R.id.tv_title)
            tvMore = findViewById(R.id.tv_more)
            rvSecKill = findViewById(R.id.vp_sec_kill)
        }

        // Stays hidden until setData receives a non-empty goods list.
        visibility = GONE
        tvMore.setOnClickListener(DispatchClickListener(
            11,
            context,
            this
        ))
        // The adapter starts empty, so setData's size check can tell that nothing has been shown
        // yet.
        adapter = ViewBindingPagerAdapter(ArrayList())
        adapter.clickListener = SecKillItemClickListener(context, this)
        // Cached data is drawn at once, before any network answer arrives.
        getSecKillData()?.let {
            setData(it)
        }

        val owner = r_2.e0(this)
        secKillLiveData.observe(owner, Observer {
            setData(it)
        })

        errorLiveData.observe(owner, Observer {
            visibility = GONE
        })
    }

    // The cached list is kept per locale.
    private fun getSecKillData(): SecKillBodyEntity.SecKillResult? {
        val cache = StorageManager.getStorage("seckill_storage")
        val result = cache.getStringWithDefault("seckill_data_" + locale, "")
        // Reads the JSON that saveSecKillData wrote under the same locale key.
        return Gson().fromJson<SecKillBodyEntity.SecKillResult>(result, SecKillBodyEntity.SecKillResult::class.java)
    }

    private fun getSecKillList() {
        try {
            createScope(Dispatchers.IO) {
                val result = Post<SecKillBodyEntity>("sea_shell/sea_octopus_api/activity/todayFlashSaleList") {
                }.await()

                // Only a 200 status with a body counts; that body is shown and cached, so the next
                // construction starts from it.
                if (result.status == 200 && result.body != null) {
                    secKillLiveData.postValue(result.body!!)
                    saveSecKillData(result.body!!)
                } else {
                    errorLiveData.postValue(true)
                }
            }
        } catch (e: Exception) {
            errorLiveData.postValue(true)
        }
    }


    private fun setData(secKillEntity: SecKillBodyEntity.SecKillResult) {
        // A null or empty list hides the view only if no pages were shown before; otherwise the
        // earlier pages stay visible.
        if (!secKillEntity.saleGoodsList.isNullOrEmpty()) {
            visibility = VISIBLE
        } else {
            if (adapter.items.size == 0) {
                visibility = GONE
            }
            return
        }
        // Each adapter item is one page built by ListUtils.splitPages from the goods list.
        adapter.items = ListUtils.splitPages(secKillEntity.saleGoodsList!!)
        // With several pages, the right padding is larger than the left so the next page peeks in,
        // and clipping is turned off so content in the padding still draws.
        if (adapter.items.size > 1) {
            rvSecKill.apply {
                clipToPadding = false
                clipChildren = false
                offscreenPageLimit = 1
                // Converts dp to px with rounding; at density 2.75, 16dp gives 44.5 truncated to
                // 44 px and 35dp gives 96.75 truncated to 96 px.
                val padding16 = (16 * context.resources.displayMetrics.density + 0.5f).toInt()
                val padding50 = (35 * context.resources.displayMetrics.density + 0.5f).toInt()
                setPadding(padding16, 0, padding50, 0)

                setPageTransformer(SecKillPageTransformer(rvSecKill, 1))
                // The first child of a ViewPager2 is its internal RecyclerView, which is where
                // over-scroll and scroll listeners must be set.
                val recyclerView = getChildAt(0) as RecyclerView
                recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                // Stops dragging past the start of the first page.
                firstPageScrollListener?.let { recyclerView.removeOnScrollListener(it) }
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // A negative dx means a move toward the start; on page 0 that move is
                        // undone by scrolling back to 0.
                        if (currentItem == 0 && dx < 0) {
                            recyclerView.scrollTo(0, 0)
                        }
                    }
                }.also { firstPageScrollListener = it })
            }
        } else {
            // A single page gets equal 16dp padding on both sides, so nothing peeks.
            val padding16 = (16 * context.resources.displayMetrics.density + 0.5f).toInt()
            rvSecKill.setPadding(padding16, 0, padding16, 0)
        }

        rvSecKill.adapter = adapter
        adapter.notifyDataSetChanged()

        moreJumpUrl = secKillEntity.saleInfo?.moreJumpUrl ?: ""

        tvTitle.text = secKillEntity.saleInfo?.activityTypeStr ?: ""
        secKillEntity.saleInfo?.moreText?.let { more ->
            tvMore.text = more
        }
        // The link's visibility depends only on the jump URL; moreText alone does not show it.
        tvMore.visibility = if (secKillEntity.saleInfo?.moreJumpUrl.isNullOrEmpty()) GONE else VISIBLE
        secKillEntity.saleInfo?.let {
            it.frontColor?.let { front ->
                try {
                    // Color.parseColor throws on a malformed string, so a bad server color falls
                    // back to the design primary color.
                    tvTitle.setTextColor(Color.parseColor(front))
                } catch (e: Throwable) {
                    tvTitle.setTextColor(ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_primary))
                }
            }
            it.backGroundColor?.let { bg ->
                val drawable = AppCompatResources.getDrawable(context, R.drawable.bg_view_more)?.mutate() as GradientDrawable
                try {
                    drawable.setColor(Color.parseColor(bg))
                } catch (e: Throwable) {
                    drawable.setColor(Color.parseColor("#F3F4F9"))
                }
                tvMore.background = drawable
            }
        }
        // Runs on every non-empty render, including the one drawn from cache.
        reportExposure(secKillEntity)
    }

    private fun saveSecKillData(secKillEntity: SecKillBodyEntity.SecKillResult) {
        val cache = StorageManager.getStorage("seckill_storage")
        cache.putString("seckill_data_" + locale,  Gson().toJson(secKillEntity))
    }

    private fun reportExposure(secKillEntity: SecKillBodyEntity.SecKillResult) {
        val spuIds = JSONArray()
        JSONObject().apply {
            put("title", secKillEntity.saleInfo?.activityTypeStr)
            secKillEntity.saleGoodsList?.let {
                if (it.isNotEmpty()) {
                    it.forEach { entity ->
                        spuIds.put(entity.spuId)
                    }
                    // For example, spuIds A and B give "A/B"; a null id becomes empty text here
                    // but is still put into the spuid array.
                    put("saleGoods", it.joinToString(separator = "/") {p -> p.spuId ?: "" })
                }
            }
            put("spuid", spuIds)
            put("locale", LocaleProvider.getLocale())
            put("currency", LocaleProvider.getCurrency())
            // toString() here is the JSONObject built by apply, sent as the event payload.
            DataReporter.nativeSend( 12248,  "APP-homepage", "show", "flashSale", toString())
        }
    }

    override fun onCreate() {
        super.onCreate()
        getSecKillList()
        cachedConfigKey = AppContextHolder.getConfigKey()
    }

    override fun onResume() {
        // Before onCreate the cached key is null, so a non-null current key also triggers a fetch
        // here.
        if (cachedConfigKey != AppContextHolder.getConfigKey()) {
            cachedConfigKey = AppContextHolder.getConfigKey()
            getSecKillList()
        }
    }

    override fun onRefresh() {
        getSecKillList()
    }

    override fun login() {
        getSecKillList()
    }

    companion object {
        /** The flash-sale answer handed to the view. */
        @JvmStatic
        fun applyData(view: HomeSecKillHomeView, result: SecKillBodyEntity.SecKillResult) {
            // Gives outside code access to the private setData, with the same visibility and
            // report rules.
            view.setData(result)
        }

        fun reportClick(url: String?, clickContent: String?, spuid: String?, isMore: Boolean = false) {
            JSONObject().apply {
                // When isMore is set, both the type and the content become the fixed "more" label,
                // and clickContent is ignored.
                put("clickType", if (isMore) "更多" else "商品")
                put("clickContent", if (isMore) "更多" else clickContent)
                put("url", url)
                put("locale", LocaleProvider.getLocale())
                put("currency", LocaleProvider.getCurrency())
                put("spuid", spuid)
                DataReporter.nativeSend( 12249,  "APP-homepage", "click", "flashSale", toString())
            }

        }
    }

}
