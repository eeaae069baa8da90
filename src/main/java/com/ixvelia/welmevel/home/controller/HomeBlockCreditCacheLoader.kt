/*
 * Reads the credit JSON that HomeBlockCreditFetch saves and puts it into the controller's
 * creditData.
 */
package com.ixvelia.welmevel.home.controller

import app.events2.ViewUtils2
import com.google.gson.Gson
import com.ixvelia.welmevel.home.entity.AppIndexPartnerEntity
import com.ixvelia.storage.KeyValueStorage

internal class HomeBlockCreditCacheLoader(
    private val controller: HomeBlockCreditController,
) {
    // Shows the last stored credit data; a broken cache is ignored.
    fun load() {
        // The storage is fetched outside the try, so a failure to get it is not caught here,
        // unlike in the entrance cache loader.
        val storage: KeyValueStorage = ViewUtils2.getStorage("home_block_credit_storage")
        val cached = try {
            Gson().fromJson(
                storage.getStringWithDefault("home_block_credit_data", ""),
                AppIndexPartnerEntity.BodyEntity::class.java,
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A null parse result leaves creditData as it was.
        if (cached != null) {
            controller.creditData.value = cached
        }
    }
}
