/*
 * Models a kotlinx.serialization response: a status, a message and a nullable list of coin results
 * carrying coin counts and popup text, colors and images.
 */
package com.welmevel.activities.entity

import kotlinx.serialization.Serializable

@Serializable
class CoinResultEntity(
    var status: Int? = null,
    var message: String? = null,
    var body: MutableList<CoinResult>? = null,
) {
    /**
     * Each field defaults to null, so an entry still decodes when its payload omits any key.
     */
    @Serializable
    data class CoinResult(
        var indexName: String? = null,
        var success: Boolean? = null,
        var coins: Int? = null,
        var inviteCodePopupType: Int? = null,
        var status: Int? = null,
        var title: String? = null,
        var content: String? = null,
        var button: String? = null,
        var iconUrl: String? = null,
        var icon: String? = null,
        var buttonColor: String? = null,
        var backgroundImg: String? = null,
        var atmosphericImg: String? = null

    )
}
