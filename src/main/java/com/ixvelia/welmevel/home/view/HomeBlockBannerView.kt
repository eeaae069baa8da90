/*
 * Shows a home-page banner carousel that stays hidden until a network fetch returns a non-empty
 * list. A POST request posts its result, or null on any failure, into a LiveData. An observer of
 * that LiveData toggles visibility and installs a new adapter and indicator. The host drives the
 * component through its callbacks: create and refresh trigger a fetch, and resume and pause start
 * and stop the carousel.
 */
package com.ixvelia.welmevel.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.entity.BannerBodyEntity
import com.ixvelia.welmevel.home.entity.BannerBodyEntity.HomeBannerEntity as HomeBannerBodyBlockBean
import com.ixvelia.welmevel.home.adapter.HomeBannerAdapter as HomeBlockBannerAdapter
import com.ixvelia.welmevel.lego.interfaces.ILegoComponentEvent
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createDefaultViewScope
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

class HomeBlockBannerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), ILegoComponentEvent {

    internal val banner: Banner<HomeBannerBodyBlockBean, HomeBlockBannerAdapter>
    /**
     * Starts as null so the block remains hidden before the first response arrives.
     */
    private val bannerListData = MutableLiveData<List<HomeBannerBodyBlockBean>?>(null)

    private val indicator: RectangleIndicator

    companion object {
        const val INITIAL_INDEX = 0
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        visibility = View.GONE
        inflate(context, R.layout.home_banner_view_layout, this)

        banner = findViewById(R.id.banner)
        indicator = findViewById(R.id.indicator)

        // The cast requires the view to be built with a context that is a LifecycleOwner;
        // otherwise construction throws ClassCastException.
        bannerListData.observe(context as LifecycleOwner) { list ->
            // The block stays hidden until banner data is available
            if (list.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // Each new non-empty list replaces the adapter instead of updating the old one.
                banner.setAdapter(HomeBlockBannerAdapter(list))
                banner.setIndicator(indicator, false)
            }
        }
    }

    private fun getBannerData() = createDefaultViewScope {
        try {
            val entity = Post<BannerBodyEntity>("sea_shell/sea_octopus_api/home/bannerList") {
                json(emptyMap<String, Any?>())
            }.await()
            // A non-200 status or a missing body is handled like an exception and hides the block.
            if (entity.status == 200 && entity.body != null) {
                bannerListData.postValue(entity.body?.homeBannerList)
            } else {
                bannerListData.postValue(null)
            }
        } catch (e: Exception) {
            bannerListData.postValue(null)
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        getBannerData()
    }

    override fun onRefresh() {
        getBannerData()
    }

    override fun onResume() {
        banner.start()
    }

    override fun onPause() {
        banner.stop()
    }


}
