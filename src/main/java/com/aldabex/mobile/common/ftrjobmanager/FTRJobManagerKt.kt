/*
 * Helpers for running jobs through the shared manager and attaching a connectivity dependency to a
 * builder.
 */
package com.aldabex.mobile.common.ftrjobmanager

suspend fun <T> asyncJob(options: JobOptions): Result<T> {
    @Suppress("UNCHECKED_CAST")
    return FTRJobManager.instance.runAsync(options) as Result<T>
}

fun JobBuilder.addConnectivityDependency(timeout: Long?) {
    val options = mapOf(Pair("timeout", timeout));
    val dependency = DependencyRequirement("connectivity_dependency", options)
    // Entries are keyed by identifier, so a second call replaces the first.
    this.dependencies.put("connectivity_dependency", dependency)
}
