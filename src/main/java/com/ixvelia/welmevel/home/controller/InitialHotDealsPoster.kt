/*
 * Posts the hot deals that the controller loads from local storage to its hotDeals value.
 */
package com.ixvelia.welmevel.home.controller

class InitialHotDealsPoster(private val controller: HomeBlockHotDealsController) {
    operator fun invoke() {
        val localBody = controller.loadHotDealsFromStorage()
        controller.hotDeals.postValue(localBody)
    }
}
