/*
 * Loads the home banner list into bannerData by running the same loadBannerData call once in
 * onCreate and again on each refresh, each time inside a block handed to createLifecycleScope on
 * the owner.
 */
package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import lego.LegoController
import com.ixvelia.welmevel.home.entity.BannerBodyEntity
import com.ixvelia.network.utils.createLifecycleScope

class HomeBannerController(
    lifecycleOwner: LifecycleOwner
) : LegoController(lifecycleOwner) {

    val bannerData = MutableLiveData<List<BannerBodyEntity.HomeBannerEntity>?>()

    override fun onCreate() {
        lifecycleOwner.createLifecycleScope {
            loadBannerData(this@HomeBannerController)
        }
    }

    override fun refresh() {
        lifecycleOwner.createLifecycleScope {
            loadBannerData(this@HomeBannerController)
        }
    }
}
