/*
 * Home-page flash-sale strip that inflates a title, a "more" link and a ViewPager2, and stays
 * hidden until there are goods to show. On construction it renders any result cached under the
 * current locale, then observes two LiveData values. refresh() starts a network fetch, which posts
 * either a result or an error. A result is cached and passed to setData, which pages the goods,
 * lays out the pager, styles the title and link, and sends a show report. An error hides the strip
 * only when nothing is displayed.
 */
package com.welmevel.activities.seckill

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson
import com.welmevel.activities.R
import com.welmevel.activities.adapter.ViewBindingPagerAdapter
import com.welmevel.activities.entity.SecKillBodyEntity
import com.welmevel.activities.util.ListUtils
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createScope
import com.ixvelia.storage.StorageManager

import kotlin.reflect.full.a_2

import kotlinx.coroutines.Dispatchers

import listeners.OnItemClickListener

import org.json.JSONArray

import app.seckill.SecKillPageTransformer

class SecKillHomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_VALUE
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Passed as defStyleAttr when the three-argument constructor is not used.
         */
        private const val DEFAULT_VALUE = 0

        /** The flash-sale answer handed to the view; null throws, as in setData's callers. */
        @JvmStatic
        fun applyResult(view: SecKillHomeView, result: SecKillBodyEntity.SecKillResult?) {
            view.setData(result!!)
        }

        /**
         * For the "more" link (isMore true), the literal "更多" is sent as both click type and
         * content. Otherwise the item name is sent. org.json's put drops the spuid key when itemId
         * is null.
         */
        internal fun reportClick(url: String, itemName: String, itemId: String?, isMore: Boolean) {
            val map = org.json.JSONObject().apply {
                put("clickType", if (isMore) "更多" else "商品")
                put("clickContent", if (isMore) "更多" else itemName)
                put("url", url)
                put("locale", LocaleProvider.currentLocale())
                put("currency", AppContextHolder.currency())
                put("spuid", itemId)
            }
            DataReporter.nativeSend(12249, "APP-homepage", "click", "flashSale", map.toString())
        }
    }

    /**
     * The fetch posts into these, and observers in init react on the main thread. postValue lets
     * the posting side run on any thread.
     */
    private val secKillResultData = MutableLiveData<SecKillBodyEntity.SecKillResult>()
    private val errorData = MutableLiveData<Boolean>()
    /**
     * Empty until setData runs. The "more" link is hidden whenever this URL would be empty.
     */
    private var moreUrl: String = ""

    /**
     * Used as the storage-key suffix, so it must be set before the cache is read.
     */
    private var locale: String = "en-HK"

    private lateinit var titleView: AppCompatTextView
    private lateinit var moreView: AppCompatTextView
    private lateinit var pager: ViewPager2
    internal lateinit var adapter: ViewBindingPagerAdapter
    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.sec_kill_view_layout, this, true)
        titleView = rootView.findViewById(R.id.tv_title)
        moreView = rootView.findViewById(R.id.tv_more)
        pager = rootView.findViewById(R.id.vp_sec_kill)
        // Hidden until setData receives a non-empty goods list.
        visibility = GONE
        moreView.setOnClickListener {
            a_2.U(moreUrl).b(context)
            reportClick(moreUrl, "更多", "", true)
        }
        // Must run before the cache read at the end of init, which builds its key from this value.
        locale = LocaleProvider.currentLocale() ?: "en-HK"

        // Starts with an empty list; the adapter.items.size == 0 checks treat that as "nothing
        // shown yet".
        adapter = ViewBindingPagerAdapter(ArrayList()).apply {
            clickListener = object : OnItemClickListener {
                override fun onItemClick(item: SecKillBodyEntity.SecKillEntity) {
                    val jumpUrl = item.jumpUrl
                    // Does nothing unless the context is an AppCompatActivity and the item has a
                    // jumpUrl. The click is reported before the a_2 call.
                    if (context is AppCompatActivity && jumpUrl != null) {
                        reportClick(jumpUrl, item.title ?: "", item.spuId, false)
                        a_2.U(jumpUrl).b(context)
                    }
                }
            }
        }
        // Gson returns null for the empty default string, so on a first run nothing is rendered
        // here.
        getSecKillData()?.let { setData(it) }
        // Throws ClassCastException if the view is not hosted by an AppCompatActivity. Each
        // fetched result is cached first and then rendered.
        secKillResultData.observe(context as AppCompatActivity) {
            setSecKillData(it!!)
            setData(it)
        }
        // Keeps cached or earlier content on screen after a failed fetch.
        errorData.observe(context as LifecycleOwner) {
            if (adapter.items.size == 0) {
                visibility = GONE
            }
        }
    }

    /**
     * One cache entry per locale, keyed "seckill_data_<locale>", matching setSecKillData.
     */
    private fun  getSecKillData(): SecKillBodyEntity.SecKillResult? {
        val storage = StorageManager.getStorage("seckill_storage")
        return Gson().fromJson(
            storage.getStringWithDefault("seckill_data_$locale", ""),
            SecKillBodyEntity.SecKillResult::class.java
        )
    }

    /**
     * A non-200 status or a null body counts as an error. The catch only covers exceptions thrown
     * by the createScope call itself.
     */
    private fun getSecKillList() {
        try {
            createScope(Dispatchers.Main) {
                val entity = Post<SecKillBodyEntity>("sea_shell/sea_octopus_api/activity/todayFlashSaleList") {}.await()
                if (entity.status != 200 || entity.body == null) {
                    errorData.postValue(true)
                } else {
                    secKillResultData.postValue(entity.body!!)
                }
            }
        } catch (e: Exception) {
            errorData.postValue(true)
        }
    }

    private fun setData(body: SecKillBodyEntity.SecKillResult) {
        // An empty result never clears goods already shown; it hides the strip only if nothing was
        // shown before.
        if (body.saleGoodsList.isNullOrEmpty()) {
            if (adapter.items.size == 0) {
                visibility = GONE
            }
            return
        }
        visibility = VISIBLE
        val list = ArrayList<SecKillBodyEntity.SecKillEntity>()
        list.addAll(body.saleGoodsList!!)
        val theList = ListUtils.splitPages(list)
        // With several pages, clipping is turned off and the right padding is widened so the next
        // page shows beside the current one. At density 3 the padding is 48 px left and 105 px
        // right.
        if (theList.size > 1) {
            pager.clipToPadding = false
            pager.clipChildren = false
            pager.offscreenPageLimit = 1
            pager.setPadding(
                (16 * pager.context.resources.displayMetrics.density + 0.5f).toInt(),
                0,
                (35 * pager.context.resources.displayMetrics.density + 0.5f).toInt(),
                0
            )
            pager.setPageTransformer(SecKillPageTransformer(pager, 2))
            (pager.getChildAt(0) as RecyclerView).apply {
                overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        if (pager.currentItem == 0) {
                            // Avoid scrolling to the left after scrolling to the leftmost
                            if (dx < 0) {
                                recyclerView.scrollTo(0, 0)
                            }
                        }
                    }
                })
            }
        } else {
            // A single page gets symmetric 16 dp padding. At density 3 that is 48 px on each side.
            pager.setPadding(
                (pager.context.resources.displayMetrics.density * 16 + 0.5f).toInt(),
                0,
                (16 * pager.context.resources.displayMetrics.density + 0.5f).toInt(),
                0
            )
        }
        // The whole item list is replaced and fully rebound rather than diffed.
        pager.adapter = adapter
        adapter.items = theList
        adapter.notifyDataSetChanged()
        // Falls back to empty when saleInfo or its URL is missing, and the next checks then hide
        // the link.
        moreUrl = body.saleInfo?.moreJumpUrl ?: ""
        titleView.text = body.saleInfo?.activityTypeStr ?: ""
        body.saleInfo?.let { timeInfo ->
            timeInfo.moreText?.let {
                moreView.text = it
            }
        }
        moreView.visibility = if (body.saleInfo?.moreJumpUrl?.isNotEmpty() == true) VISIBLE else GONE
        body.saleInfo?.let {
            it.frontColor?.let { color ->
                try {
                    // parseColor throws on malformed strings, so the title falls back to the
                    // design primary colour.
                    titleView.setTextColor(Color.parseColor(color))
                } catch (error: Throwable) {
                    titleView.setTextColor(ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_primary))
                }
            }
            it.backGroundColor?.let { color ->
                val bg = AppCompatResources.getDrawable(
                    context,
                    R.drawable.bg_view_more
                )?.mutate() as GradientDrawable
                bg.setColor(
                    try {
                        Color.parseColor(color)
                    } catch (error: Throwable) {
                        // Fixed fallback used when the server colour cannot be parsed.
                        Color.parseColor("#F3F4F9")
                    }
                )
                moreView.setBackgroundDrawable(bg)
            }
        }
        // The show report lists every spuId in the array and joins the titles with "/". For
        // example, titles "A" and null give "A/".
        val array = JSONArray()
        val itemBodyMap2 = org.json.JSONObject().apply {
            put("title", body.saleInfo?.activityTypeStr)
            if (!body.saleGoodsList.isNullOrEmpty()) {
                body.saleGoodsList?.forEach { saleGoods ->
                    array.put(saleGoods.spuId)
                }
                put("saleGoods", body.saleGoodsList!!.joinToString("/") {
                    it.title ?: ""
                })
            }
            put("spuid", array)
            put("locale", LocaleProvider.currentLocale())
            put("currency", AppContextHolder.currency())
        }
        DataReporter.nativeSend(12248, "APP-homepage", "show", "flashSale", itemBodyMap2.toString())
    }

    /**
     * Serialises the result under the same locale key that getSecKillData reads on the next
     * construction.
     */
    private fun setSecKillData(body: SecKillBodyEntity.SecKillResult) {
        val storage = StorageManager.getStorage("seckill_storage")
        storage.putString("seckill_data_$locale", Gson().toJson(body))
    }

    /**
     * This is the only path in this class that fetches from the network; construction alone shows
     * cached data at most.
     */
    fun refresh() {
        getSecKillList()
    }
}
