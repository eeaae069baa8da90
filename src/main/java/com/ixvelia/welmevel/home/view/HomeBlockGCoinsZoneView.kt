/*
 * A home-page block that shows a horizontal row of coin-zone categories and stays hidden until a
 * fetched body has a non-empty entry list. The resume, refresh, login and logout callbacks all
 * call the fetch method. That method checks login, requests the zone and posts the result, or
 * null, into a LiveData. The LiveData observer shows or hides the block and refills the adapter. A
 * tap on a category opens its jump URL when one exists, and every tap is reported together with
 * trackingPage.
 */
package com.ixvelia.welmevel.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvelia.welmevel.home.adapter.HomeGCoinsZoneCategoryAdapter
import com.ixvelia.welmevel.home.databinding.HomeBlockGcoinsZoneViewBinding
import com.ixvelia.welmevel.home.entity.HomeGCoinsZoneBodyEntity as GCoinsZoneBody
import com.ixvelia.welmevel.home.entity.GCoinsZoneCategoryItem
import com.ixvelia.welmevel.home.entity.HomeGCoinsZoneBody
import com.ixvelia.welmevel.lego.interfaces.ILegoComponentEvent
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createDefaultViewScope
import java.util.ServiceLoader
import kotlin.reflect.full.a_2
import kotlin.text.r_2
import service.LoginService
import app.tracking.HomepageReporter

class HomeBlockGCoinsZoneView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ILegoComponentEvent {

    /**
     * Passed as-is to the click report; stays null unless the host sets it.
     */
    var trackingPage: String? = null

    internal val categoryAdapter = HomeGCoinsZoneCategoryAdapter(context).apply {
        // An item that is not a GCoinsZoneCategoryItem becomes null, so the tap is reported but no
        // navigation happens.
        setOnItemClickListener { adapter, _, position ->
            onCategoryClick(adapter.getItem(position) as? GCoinsZoneCategoryItem)
        }
    }

    internal val binding = HomeBlockGcoinsZoneViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Null means logged out, a failed request or a non-200 status; any of these hides the block.
     */
    private val zoneLiveData: MutableLiveData<GCoinsZoneBody?> = MutableLiveData()

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Starts hidden so the block takes no space before the first result arrives.
        visibility = View.GONE
        zoneLiveData.observe(
            r_2.e0(this)
        ) {
            // A null body and a null or empty entryList both go to the else branch; a body with 3
            // entries shows 3 cards.
            if (!it?.entryList.isNullOrEmpty()) {
                visibility = View.VISIBLE
                categoryAdapter.items = it?.entryList.orEmpty()
                categoryAdapter.notifyDataSetChanged()
            } else {
                visibility = View.GONE
            }
        }

        this.binding.categoryList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryAdapter
        }
    }

    fun onCategoryClick(item: GCoinsZoneCategoryItem?) {
        item?.jumpUrl?.let { original ->
            a_2.U(original).b(context)
        }
        // Runs even when item or jumpUrl is null, passing those nulls through.
        HomepageReporter.reportCoinsBalanceJump(trackingPage, item?.title, item?.jumpUrl)
    }

    fun fetchGCoinsZoneData() {
        val loginService: LoginService? = try {
            // Tries the default loader first, then the interface's own class loader; any exception
            // during lookup counts as no service, which means logged out.
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                // Fall back to the class loader that defined the interface
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val isLoggedIn = loginService != null && (loginService as LoginInterfaceImpl).isLoggedIn()
        if (!isLoggedIn) {
            // Posting null lets the observer hide the block.
            zoneLiveData.postValue(null)
            return
        }

        // postValue works from any thread, so the update does not depend on the scope's
        // dispatcher.
        this.createDefaultViewScope {
            try {
                val result = Post<HomeGCoinsZoneBody>("sea_shell/sea_octopus_api/index/gcoinsZone") {
                    json(emptyMap<String, Any>())
                }.await()
                // Only status 200 publishes the body.
                if (result.status == 200) {
                    zoneLiveData.postValue(result.body)
                } else {
                    zoneLiveData.postValue(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                zoneLiveData.postValue(null)
            }
        }
    }

    /**
     * All four callbacks refetch, so the block follows login changes and pull-to-refresh.
     */
    override fun onResume() {
        this.fetchGCoinsZoneData()
    }

    override fun onRefresh() {
        this.fetchGCoinsZoneData()
    }

    override fun login() {
        this.fetchGCoinsZoneData()
    }

    override fun logout() {
        this.fetchGCoinsZoneData()
    }

}
