/*
 * Sends the submitPosition request in a caller-supplied coroutine scope and routes the reply
 * message to a DiscountHomeView's submitSuccess or submitError, the same outcome handling as
 * sendCoupon.
 */
package com.ixvelia.welmevel.discount.view

import com.ixvelia.welmevel.discount.entity.DiscountResponseEntity
import com.ixvelia.network.Post
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

private class SendCouponBlock(private val homeView: DiscountHomeView, private val jsonObject: JSONObject) {

    /**
     * submitPosition
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val response = scope.Post<DiscountResponseEntity<Boolean>>("sea_shell/leafy-seadragon/adsPosition/submitPosition") {
            json(jsonObject)
        }.await()
        // postValue is used because the scope may run off the main thread, and the message is
        // forwarded even when it is null.
        if (response.status == 200) {
            homeView.submitSuccess.postValue(response.message)
        } else {
            homeView.submitError.postValue(response.message)
        }
    }

}
