/*
 * Wraps the optional report body as a nested serializable object.
 */
package com.ixvelia.welmevel.launch.entity

import kotlinx.serialization.Serializable

/**
 * A missing body decodes to null through its default.
 */
@Serializable
data class LaunchReportEntity(
    val body: LaunchDBBodyEntity? = null,
)
