/*
 * Shows a horizontally scrolling list of deal products that stays hidden until there are products
 * to display. The constructor sets up a LiveData observer, the RecyclerView and item clicks, then
 * starts a load. Each load posts any cached entity first, then requests fresh data and saves and
 * posts a non-null body. The observer turns every posted value into list contents and visibility,
 * and refresh, login and logout each rerun the same load.
 */
package com.ixvelia.welmevel.home.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AdapterWrapper
import app.settings.JsonStorage
import app.tracking.fixHorizontalNestedScrollConflict
import com.ixvelia.welmevel.home.adapter.HomeGreatDealAdapter
import com.ixvelia.welmevel.home.databinding.HomeGreatDealViewLayoutBinding
import com.ixvelia.welmevel.home.entity.HomeGreatDealBody
import com.ixvelia.welmevel.home.entity.HomeGreatDealBody.GreatDealBodyEntity
import com.ixvelia.welmevel.lego.interfaces.ILegoComponentEvent
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createViewScope
import java.util.ServiceLoader
import kotlin.text.r_2
import kotlinx.coroutines.Dispatchers
import service.LoginService

class HomeBlockGreatDealView: ConstraintLayout, ILegoComponentEvent {

    internal val binding = HomeGreatDealViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    internal lateinit var adapter: HomeGreatDealAdapter

    /**
     * Written from the IO coroutine through postValue, so the observer receives values on the main
     * thread.
     */
    private val greatDealData = MutableLiveData<GreatDealBodyEntity?>(null)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        visibility = GONE

        val owner: LifecycleOwner = r_2.e0(this)
        greatDealData.observe(owner) {
            // A null entity or a null or empty product list hides the block; one product or more
            // shows it.
            visibility = if (it?.productList.isNullOrEmpty()) GONE else VISIBLE
            adapter.submitList(it?.productList)
        }

        // Falls back to the interface's own class loader when the default lookup finds nothing
        val loginService = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val isLoggedIn = loginService?.isLoggedIn() == true

        binding.contentList.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            fixHorizontalNestedScrollConflict()
            // The qualified name is needed because inside apply the bare adapter is the
            // RecyclerView's own property, which the next line sets to the wrapped concat adapter.
            this@HomeBlockGreatDealView.adapter = HomeGreatDealAdapter()
            adapter = AdapterWrapper(
                this@HomeBlockGreatDealView.adapter, null, ConcatAdapter.Config.DEFAULT
            ).concatAdapter
        }

        adapter.setOnItemClickListener { quickAdapter, _, position ->
            val data = quickAdapter.getItem(position) ?: return@setOnItemClickListener
            RouteCenter.routeToWebActivity(
                context as? Activity, data.detailLinkUrl
            )
        }

        getGreatDeal()
    }

    private fun getGreatDeal() = createViewScope(Dispatchers.IO) {
        // Uses the same group and key as the saves below, so a stored result is shown before the
        // network call finishes.
        val cache =
            JsonStorage.loadObject(
                "hg_great_deal",
                "data_great_deal",
                GreatDealBodyEntity::class.java
            ) as GreatDealBodyEntity?
        if (cache != null) {
            greatDealData.postValue(cache)
        }

        try {
            val result = Post<HomeGreatDealBody>("sea_shell/sea_octopus_api/index/superValueDiscount") {
                json(mapOf<String, Any?>())
            }.await()

            // Any other status leaves both the cache and the displayed data untouched.
            if (result.status == 200) {
                result.body.also {
                    if (it != null) {
                        JsonStorage.saveObject("hg_great_deal", "data_great_deal", it)
                        greatDealData.postValue(it)
                    } else {
                        // Overwrites the cache with a default entity without posting it, so the
                        // current list stays until a later load reads that cache.
                        JsonStorage.saveObject("hg_great_deal", "data_great_deal", GreatDealBodyEntity())
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are only logged, and the block keeps whatever was cached or shown before.
            Log.i(
                "HomeBlockGreatDealView",
                "getGreatDeal e = $e"
            )
        }
    }

    override fun onRefresh() {
        getGreatDeal()
    }

    override fun login() {
        // Fails fast if the adapter has not been set up yet
        adapter
        getGreatDeal()
    }

    override fun logout() {
        // Fails fast if the adapter has not been set up yet
        adapter
        getGreatDeal()
    }
}
