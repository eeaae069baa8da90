/*
 * Holds one shared instance whose dependency registry starts with the connectivity and foreground
 * dependencies, keyed by identifier, which FTRJob reads when checking requirements. A job starts
 * either from a property map run through FTRJob.execute, or from a JobOptions action invoked
 * directly by async. The launch overloads start a coroutine in a caller-supplied scope and pass
 * the resulting Result to the given callbacks.
 */
package com.aldabex.mobile.common.ftrjobmanager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.net.ErrorLogger
import app.net.ResultCallback

class FTRJobManager {
    companion object {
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
     * Any throw while building or running the job becomes a failed Result instead of propagating.
     */
    suspend fun runAsync(options: JobOptions): Result<Any?> =
        runCatching {
            FTRJob(options.properties).execute()
        }.getOrElse { Result.failure(it) }

    fun launch(options: JobOptions, onFailure: ResultCallback?, onSuccess: ResultCallback?) {
        options.scope.launch(
            block = if (isDebug) {
                {
                    runAsync(options)
                        .onSuccess { onSuccess?.onError(it) }
                        .onFailure { onFailure?.onError(it) }
                }
            } else {
                {
                    FTRJob(options.properties).execute()
                        .onSuccess { onSuccess?.onError(it) }
                        .onFailure { onFailure?.onError(it) }
                }
            }
        )
    }

    suspend fun async(options: JobOptions): Result<Any?> {
        return runCatching {
            // A missing action ends the block early with a successful null result, not a failure.
            val jobExecutable = options.action ?: return@runCatching null

            jobExecutable.invoke()
        }
    }

    fun launch(
        scope: CoroutineScope,
        options: JobOptions,
        onFailure: JobCallback? = null,
        onSuccess: JobCallback? = null,
        viaAsync: Boolean = true,
    ) {
        if (viaAsync) {
            // The new scope reuses the caller's context, so when that context has a Job,
            // cancelling it also cancels this coroutine.
            CoroutineScope(scope.coroutineContext).launch {
                val result = async(options)
                result.exceptionOrNull()?.let {
                    onFailure?.invoke(it)
                }

                if (result.isSuccess) {
                    onSuccess?.invoke(result.getOrNull())
                }
            }
        } else {
            CoroutineScope(scope.coroutineContext).launch {
                // onSuccess runs only when the action exists and returns non-null, and a throw
                // from onSuccess itself is caught here and passed to onFailure.
                val result = runCatching {
                    options.action?.invoke()?.let { value -> onSuccess?.invoke(value) }
                }
                result.exceptionOrNull()?.let {
                    ErrorLogger.log(true, it)
                    onFailure?.invoke(it)
                }
            }
        }
    }
}
