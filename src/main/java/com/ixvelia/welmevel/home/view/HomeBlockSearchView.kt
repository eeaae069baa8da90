/*
 * Shows search hint titles in a rotating child view and opens search from two click targets. Hints
 * come first from a JSON cache in key-value storage, then from a network request in
 * getSearchHints, which posts the list to searchLiveData and rewrites the cache; the observer
 * rebuilds the rotating child from each list. The view is its own LifecycleOwner, so its observers
 * run only while attachment keeps the registry STARTED. A detach queues a delayed task that a
 * later attach cancels.
 */
package com.ixvelia.welmevel.home.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.databinding.HomeViewBlockSearchBinding
import com.ixvelia.welmevel.home.entity.BaseEntity
import com.ixvelia.welmevel.home.entity.SearchEntity
import com.ixvelia.welmevel.home.entity.SearchListEntity
import com.ixvelia.welmevel.lego.interfaces.ILegoComponentEvent
import com.ixvelia.network.Post
import com.ixvelia.storage.KeyValueStorage
import livedata.GlobalLiveData
import kotlinx.coroutines.coroutineScope
import app.home.block.SearchAnimationListener
import app.events2.ViewUtils2

class HomeBlockSearchView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs), ILegoComponentEvent, LifecycleOwner {

    /**
     * The registry starts INITIALIZED, so observers added in init get nothing until
     * onAttachedToWindow sets STARTED; LiveData then delivers its latest value.
     */
    internal val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    @JvmField
    internal val binding = HomeViewBlockSearchBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val gson = Gson()

    /**
     * Carries only the task queued by onRefresh; removeCallbacksAndMessages(null) in the observer
     * and on detach removes it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * A null value is shown as an empty list, which clears the hints.
     */
    val searchLiveData = MutableLiveData<List<SearchEntity>?>()
    @JvmField
    internal var currentSearchList: List<SearchEntity>? = null

    init {
        layoutParams = LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        binding.searchLayout.setOnClickListener(SearchClickListener(this, 0))
        binding.btvSearch.setOnClickListener(SearchClickListener(this, 1))
        observeHints()
        // Cached hints are shown at once, before any network result arrives.
        getLocalData()?.let {
            currentSearchList = it
            setSearchContent(it)
        }
        binding.searchContext.inAnimation.setAnimationListener(SearchAnimationListener(this, 1))
        post(HomeBlockSearchViewTask(this, 0))
    }

    /** The hint list and the pending value, observed while the view's lifecycle is alive. */
    private fun observeHints() {
        searchLiveData.observe(this, Observer { list ->
            mainHandler.removeCallbacksAndMessages(null)
            currentSearchList = list
            setSearchContent(list ?: emptyList())
        })
        GlobalLiveData.pendingLiveData?.observe(this, Observer<Any?> { HomeBlockSearchCallback(this, 0).invoke(it) })
    }

    /**
     * Returns null when the key is missing or blank, or when reading or parsing throws, since
     * runCatching turns any exception into null.
     */
    private fun getLocalData(): List<SearchEntity>? {
        return runCatching {
            val json = getStorage().getString(SEARCH_KEY)
            if (json.isNullOrBlank()) {
                return@runCatching null
            }
            gson.fromJson<List<SearchEntity>>(json, object : TypeToken<List<SearchEntity>>() {}.type)
        }.getOrNull()
    }

    private fun getStorage(): KeyValueStorage {
        return ViewUtils2.storageFor("HOME_PAGE_BLOCK_SEARCH")
    }

    /**
     * A null or empty list deletes the key, so the next init shows no cached hints; a failed write
     * is only logged.
     */
    private fun setLocalData(list: List<SearchEntity>?) {
        val storage = getStorage()
        if (list.isNullOrEmpty()) {
            storage.remove(SEARCH_KEY)
            return
        }
        try {
            storage.putString(SEARCH_KEY, gson.toJson(list))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops rotation before removing children, then adds one item view per entry. For example, one
     * entry stays static, three entries rotate, and an empty list leaves the child empty.
     */
    private fun setSearchContent(searchList: List<SearchEntity>) {
        binding.searchContext.stopFlipping()
        binding.searchContext.removeAllViews()
        val inflater = LayoutInflater.from(context) ?: return
        for (item in searchList) {
            val itemView = inflater.inflate(R.layout.item_new_home_search_flipper, binding.searchContext, false)
            val textView = itemView.findViewById<AppCompatTextView>(R.id.tv_search)
            textView.text = item.title ?: ""
            binding.searchContext.addView(itemView, LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        if (searchList.size <= 1) return
        binding.searchContext.startFlipping()
    }

    /**
     * Must run in a coroutine. Only status 200 updates the hints; other statuses and exceptions
     * leave the shown list and cache as they are.
     */
    suspend fun getSearchHints(cityId: String?, longitude: String?, latitude: String?) {
        coroutineScope {
            try {
                val requestEntity = Post<BaseEntity<SearchListEntity>>(
                    "sea_shell/sea_octopus_api/search/recommendList"
                ) {
                    json(
                        mapOf(
                            "cityId" to cityId,
                            "longitude" to longitude,
                            "latitude" to latitude,
                        )
                    )
                }.await()
                if (requestEntity.status == 200) {
                    // postValue lets this run off the main thread; the observer applies the list
                    // on the main thread.
                    searchLiveData.postValue(requestEntity.body?.itemList)
                    setLocalData(requestEntity.body?.itemList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Posted after detaching; cancelled if the view is attached again.
    internal var pendingRunnable: HomeBlockSearchViewTask? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A detach of over a second destroyed the lifecycle and dropped both observers; add them again.
        val torndown = lifecycleRegistry.currentState == Lifecycle.State.DESTROYED
        // Moving to STARTED reactivates observers, and any value posted meanwhile is delivered
        // now.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        if (torndown) observeHints()
        pendingRunnable?.let(::removeCallbacks)
        pendingRunnable = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the onRefresh task, then queues task 2 after 1000 ms, keeping a reference so a
        // reattach can remove it.
        mainHandler.removeCallbacksAndMessages(null)
        pendingRunnable = HomeBlockSearchViewTask(this, 2)
        postDelayed(pendingRunnable, 1000)
    }

    /**
     * Only stops a running rotation; nothing restarts it here.
     */
    override fun onPause() {
        val searchContext = binding.searchContext
        if (searchContext.isFlipping) {
            searchContext.stopFlipping()
            return
        }
    }

    override fun onResume() {
        val searchContext = binding.searchContext
        // Restarts only with more than one child, the same rule setSearchContent uses.
        if (!searchContext.isFlipping && searchContext.childCount > 1) {
            searchContext.startFlipping()
            return
        }
    }

    override fun onRefresh() {
        // Queues the task on mainHandler 3000 ms ahead; a new list or a detach before then removes
        // it.
        mainHandler.postDelayed(HomeBlockSearchViewTask(this, 1), 3000)
        binding.searchContext.stopFlipping()
    }

    companion object {
        const val START_INDEX = 0
        /**
         * Key inside the block's storage under which the hint list is kept as JSON.
         */
        private const val SEARCH_KEY = "HOME_PAGE_BLOCK_SEARCH_DATA"
    }
}
