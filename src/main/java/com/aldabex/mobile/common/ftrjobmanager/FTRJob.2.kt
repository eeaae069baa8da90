package com.aldabex.mobile.common.ftrjobmanager

import kotlinx.coroutines.delay

internal class FTRJob(private val properties: Map<String, Any>,
                                                   private val retryCount: Int,
                                                   private val retryDelay: Long,
                                                   private val dependenciesRequirements: List<DependencyRequirement>) {

    /**
     * Both are read from properties by key name; a missing key throws on access.
     */
    val tag2: String by properties
    private val executable: JobAction by properties

    suspend fun async(): Result<Any?> {
        return runCatching {
            dependenciesRequirements.forEach { dependencyRequirement ->
                val dependency: Dependency = dependencyRequirement.dependency
                // Each dependency gets its own retries; one still failing ends the job with a
                // failed Result.
                doWithRetry(retryCount, retryDelay) {
                    val isSatisfied = dependency.isSatisfied(dependencyRequirement.options)
                    tag2
                    if(!isSatisfied){
                        throw FTRJobManagerError.UnsatisfiedDependency(dependency.getIdentifier(), tag2)
                    }
                }
            }

            val result = doWithRetry(retryCount, retryDelay) {
                val jobAction = executable
                tag2
                jobAction.kind()
            }
            result
        }
    }

    /**
     * Runs once plus up to retryTimes retries with delayTime before each; retryTimes 2 allows 3
     * calls.
     */
    suspend fun <T> doWithRetry(
        retryTimes: Int,
        delayTime: Long,
        doFunction: suspend () -> T
    ): T {
        return try {
            doFunction()
        } catch (ex: Throwable) {
            if (retryTimes <= 0) {
                throw ex
            }
            delay(delayTime)
            doWithRetry(retryTimes - 1, delayTime, doFunction)
        }
    }
}
