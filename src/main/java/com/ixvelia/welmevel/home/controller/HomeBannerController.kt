package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import lego.LegoController
import com.ixvelia.welmevel.home.repository.HomeModulesRepository
import com.ixvelia.network.utils.createLifecycleScope

class HomeBannerController(
    lifecycleOwner: LifecycleOwner
) : LegoController(lifecycleOwner) {

    val bannerData = MutableLiveData<Any?>()

    /**
     * Assigning value rather than posting needs the main thread, so this scope must not switch to
     * a background dispatcher.
     */
    override fun onCreate() {
        lifecycleOwner.createLifecycleScope {
            bannerData.value = HomeModulesRepository.getBanners()
        }
    }

    override fun refresh() {
        lifecycleOwner.createLifecycleScope {
            bannerData.value = HomeModulesRepository.getBanners()
        }
    }
}
