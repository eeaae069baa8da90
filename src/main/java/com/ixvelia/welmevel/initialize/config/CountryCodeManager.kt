/*
 * Loads locale entries from a remote endpoint on the IO dispatcher and caches each
 * locale-to-three-code pair in a shared synchronized map. Readers use localeCodes directly; this
 * code fills it only after a 200 response arrives in the background.
 */
package com.ixvelia.welmevel.initialize.config

import com.ixvelia.welmevel.initialize.entity.LocaleListEntity
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createScope
import kotlinx.coroutines.Dispatchers
import java.util.Collections

object CountryCodeManager {
    val localeCodes: MutableMap<String, String?> = Collections.synchronizedMap(mutableMapOf<String, String?>())
    fun getLocaleList() {
        try {
            // The check happens before the request, so calls made before the first response each
            // start another fetch.
            if (localeCodes.isEmpty()) {
                createScope(Dispatchers.IO) {
                    val entity = Post<LocaleListEntity>("sea_shell/sea_turtle_api/countryAndLanguage/all").await()
                    if (entity.status == 200) {
                        entity.body.forEach {
                            // Entries missing either value are skipped.
                            if (!it.locale.isNullOrEmpty() && !it.threeCode.isNullOrEmpty()) {
                                localeCodes.put(it.locale!!, it.threeCode)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
