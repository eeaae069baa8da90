/*
 * Serializable result holding an integer status, an optional message and an optional nested body
 * whose fields are all nullable strings.
 */
package com.ixvelia.welmevel.pay.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON without a field still decodes, and a missing status reads
 * as -1.
 */
@Serializable
class CreateCashierEntity(var status: Int = -1, var message: String? = null, var body: BodyInfo? = null) {
    @Serializable
    data class BodyInfo(var key: String? = null
                        , var sign: String? = null
                        , var projectCode: String? = null
                        , var signKey: String? = null
                        , var version: String? = null
                        , var payCurrency: String? = null
    )
}
