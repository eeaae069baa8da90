/*
 * Reads the business entrance JSON that HomeBlockBusinessEntranceFetch saves under the same
 * storage name and key, and puts it into the controller's entrances.
 */
package com.ixvelia.welmevel.home.controller

import app.events2.ViewUtils2
import com.google.gson.Gson
import com.ixvelia.welmevel.home.entity.HomeEntranceInfoEntity
import com.ixvelia.storage.KeyValueStorage

internal class HomeBlockBusinessEntranceCacheLoader(
    private val controller: HomeBlockBusinessEntranceController,
) {
    // Shows the last stored entrance data; a missing or broken cache is ignored.
    fun load() {
        // The storage lookup, the read and the parse all sit inside the try, so a failure in any
        // of them yields null.
        val cached = try {
            val storage: KeyValueStorage = ViewUtils2.getStorage("business_entrance_storage")
            val json = storage.getStringWithDefault("business_entrance_data", "")
            Gson().fromJson(json, HomeEntranceInfoEntity.BodyEntity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (cached != null) {
            controller.entrances.value = cached
        }
    }
}
