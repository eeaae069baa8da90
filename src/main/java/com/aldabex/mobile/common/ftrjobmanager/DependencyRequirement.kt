/*
 * Describes one job dependency by identifier plus its option values.
 */
package com.aldabex.mobile.common.ftrjobmanager

data
class DependencyRequirement
constructor(
    val identifier: String,
    val options: Map<String, Any?> = emptyMap<String, Any?>()
)
