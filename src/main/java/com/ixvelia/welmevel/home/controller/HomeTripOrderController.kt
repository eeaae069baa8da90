/*
 * Publishes trip order card data through orderData. It reloads on creation, on start, on stop, on
 * explicit refresh and on every resume after the first. Each reload is launched from the lifecycle
 * owner and delegates to TripOrderControllerGetOrderData1.loadOrderData.
 */
package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ixvelia.network.utils.createLifecycleScope
import lego.LegoController
import com.ixvelia.welmevel.home.entity.HomeTripOrderEntity

/**
 * Trip Order 卡片 Controller
 */
class HomeTripOrderController(owner: LifecycleOwner) : LegoController(owner) {

    @JvmField
    val orderData = MutableLiveData<HomeTripOrderEntity?>()

    /**
     * The first onResume call only clears this flag and does not reload.
     */
    private var skipRefresh: Boolean = true

    init {
        getOrderData()
    }

    override fun onStart() {
        getOrderData()
    }

    override fun onStop() {
        getOrderData()
    }

    override fun onResume() {
        if (skipRefresh) {
            skipRefresh = false
        } else {
            getOrderData()
        }
    }

    override fun refresh() {
        getOrderData()
    }

    private fun getOrderData() {
        lifecycleOwner.createLifecycleScope {
            with(TripOrderControllerGetOrderData1) { loadOrderData(this@HomeTripOrderController) }
        }
    }
}
