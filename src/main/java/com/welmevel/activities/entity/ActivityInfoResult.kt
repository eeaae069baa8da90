/*
 * Models a serializable response: a status that defaults to -1 when absent, an optional message
 * and an optional list of activity entries.
 */
package com.welmevel.activities.entity

import kotlinx.serialization.Serializable

@Serializable
class ActivityInfoResult(
    var status: Int = -1,
    var message: String? = null,
    var body: List<ActivityInfo>? = null
) {

    /**
     * Each field is nullable and defaults to null, so entries with missing keys still deserialize;
     * coin amounts are kept as strings.
     */
    @Serializable
    data class ActivityInfo(
        var indexName: String? = null,
        var sort: Int? = null,
        var strategyId: String? = null,
        var activityId: String? = null,
        var coins: String? = null,
        var inviterCoins: String? = null
    )
}
