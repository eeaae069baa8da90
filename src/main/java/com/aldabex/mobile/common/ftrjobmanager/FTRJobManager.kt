package com.aldabex.mobile.common.ftrjobmanager

import kotlinx.coroutines.launch
import app.net.ResultCallback

class FTRJobManager {
    companion object {
        /**
         * FTRJob reads dependencies only from this instance, so registrations on other instances
         * are never seen by jobs.
         */
        val instance: FTRJobManager = FTRJobManager()
    }

    var isDebug: Boolean = false
    val dependencies: MutableMap<String, Dependency> = mutableMapOf()

    init {
        val connectivityDependency = ConnectivityDependency()
        dependencies[connectivityDependency.identifier] = connectivityDependency
        val foregroundStateDependency = ForegroundStateDependency()
        dependencies[foregroundStateDependency.identifier] = foregroundStateDependency
    }

    /**
     * Failures from building or running the job come back as a failure result instead of being
     * thrown.
     */
    suspend fun runAsync(options: JobOptions): Result<Any?> =
        runCatching {
            FTRJob(options.properties).execute()
        }.getOrElse { Result.failure(it) }

    fun launch(options: JobOptions, onFailure: ResultCallback, onSuccess: ResultCallback) {
        // Only in debug mode does launch route through runAsync; otherwise the job is built
        // directly in the coroutine.
        options.scope.launch(
            block = if (isDebug) {
                {
                    runAsync(options)
                        .onSuccess(onSuccess)
                        .onFailure(onFailure)
                }
            } else {
                {
                    FTRJob(options.properties).execute()
                        .onSuccess(onSuccess)
                        .onFailure(onFailure)
                }
            }
        )
    }
}
