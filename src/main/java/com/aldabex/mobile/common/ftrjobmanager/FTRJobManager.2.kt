package com.aldabex.mobile.common.ftrjobmanager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.aldabex.mobile.common.ftrjobmanager.JobCallback
import util.Logger

@Suppress("LongParameterList")
internal class FTRJobManager {
    suspend fun async(options: JobOptions): Result<Any?> {
        return runCatching {
            // No action gives a success with null, so onSuccess then receives null.
            val jobExecutable = options.action ?: return@runCatching null

            jobExecutable.kind()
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
            // Shares the caller's context, so cancelling scope cancels this coroutine.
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
            // Here onSuccess failures are also logged and sent to onFailure; a null action or
            // result skips onSuccess.
            CoroutineScope(scope.coroutineContext).launch {
                val result = runCatching {
                    options.action?.kind()?.let { value -> onSuccess?.invoke(value) }
                }
                result.exceptionOrNull()?.let {
                    Logger.logError(true, it)
                    onFailure?.invoke(it)
                }
            }
        }
    }
}
