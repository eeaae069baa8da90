package com.ixvelia.welmevel.mine.entity

import kotlinx.serialization.Serializable

/**
 * Envelope of the member-centre answers: status 200 means success, body carries the data.
 */
@Serializable
class BaseEntity<T>(
    var status: Int = -1,
    var error: String? = null,
    var errorMsg: String? = null,
    var message: String? = null,
    var timestamp: Long = 0,
    var body: T? = null,
)
