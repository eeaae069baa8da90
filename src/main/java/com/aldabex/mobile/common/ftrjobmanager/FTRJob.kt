package com.aldabex.mobile.common.ftrjobmanager

import kotlinx.coroutines.delay
import app.net.SdkUtils

/**
 * Map delegation reads each key on every access. A missing key throws NoSuchElementException at
 * first use inside execute, where it becomes a failure.
 */
internal class FTRJob(properties: Map<String, Any?>) {
    val tag: String by properties
    private val executable: Suspendable by properties
    private val retryCount: Int by properties
    private val dependenciesRequirements: Map<String, DependencyRequirement> by properties

    suspend fun execute(): Result<Any?> {
        return runCatching {
            // Only dependencies registered on the shared instance and listed in the requirements
            // are checked; requirements naming unregistered identifiers are ignored.
            for (dependency in FTRJobManager.instance.dependencies.toMap().values) {
                val requirement = dependenciesRequirements[dependency.identifier] ?: continue

                doWithRetry(0, 2L) {
                    if (!dependency.isSatisfied(requirement.properties)) {
                        throw FTRJobManagerError.UnsatisfiedDependency(dependency.identifier, tag)
                    }
                }
            }

            val result = doWithRetry(0, 2L) { executable.invoke() }
            Result.success(result)
        }.getOrElse { error ->
            SdkUtils.logError(true, error)
            Result.failure(error)
        }
    }

    // Retries with exponential backoff; currentDelay is in seconds.
    private suspend fun <T> doWithRetry(times: Int, currentDelay: Long, lambda: suspend () -> T): T =
        try {
            lambda()
        } catch (e: Throwable) {
            // Each step gets its own budget of retryCount retries after the first try. With
            // retryCount 3 it waits 2, 4 and 8 seconds, for 4 attempts.
            if (times >= retryCount) {
                throw e
            } else {
                delay(1000L * currentDelay)
                doWithRetry(times + 1, currentDelay * 2, lambda)
            }
        }
}
