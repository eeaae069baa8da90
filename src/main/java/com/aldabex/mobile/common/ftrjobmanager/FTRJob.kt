/*
 * Runs one job described by a property map, first checking the dependencies it names and then
 * invoking its executable, with retries around each step. execute reads retryCount and a
 * requirement map from the properties and backs off exponentially. async, used with the secondary
 * constructor, takes a fixed retry count, a fixed delay and an ordered requirement list. Both look
 * dependencies up in the shared FTRJobManager.instance registry and return a Result instead of
 * throwing.
 */
package com.aldabex.mobile.common.ftrjobmanager

import kotlinx.coroutines.delay
import app.net.ErrorLogger

/**
 * Each delegated val reads the map entry named after it on access, so a missing key throws only
 * when that val is first used.
 */
internal class FTRJob(private val properties: Map<String, Any?>) {
    val tag: String by properties
    private val executable: Suspendable by properties
    private val retryCount: Int by properties
    private val dependenciesRequirements: Map<String, DependencyRequirement> by properties

    suspend fun execute(): Result<Any?> {
        return runCatching {
            // Only registered dependencies that have a matching requirement entry are checked;
            // requirement keys with no registered dependency are skipped.
            for (dependency in FTRJobManager.instance.dependencies.toMap().values) {
                val requirement = dependenciesRequirements[dependency.identifier] ?: continue

                doWithRetry(0, 2L) {
                    if (!dependency.isSatisfied(requirement.options)) {
                        throw FTRJobManagerError.UnsatisfiedDependency(dependency.identifier, tag)
                    }
                }
            }

            val result = doWithRetry(0, 2L) { executable.invoke() }
            Result.success(result)
        }.getOrElse { error ->
            ErrorLogger.log(true, error)
            Result.failure(error)
        }
    }

    // Retries with exponential backoff; currentDelay is in seconds.
    private suspend fun <T> doWithRetry(times: Int, currentDelay: Long, lambda: suspend () -> T): T =
        try {
            lambda()
        } catch (e: Throwable) {
            // With retryCount 2 and a starting delay of 2: fail, wait 2 s, fail, wait 4 s, fail,
            // then the last error is rethrown, three attempts in all.
            if (times >= retryCount) {
                throw e
            } else {
                delay(1000L * currentDelay)
                doWithRetry(times + 1, currentDelay * 2, lambda)
            }
        }

    // Fixed-delay form: the retry count, the delay and the requirement list come with the job
    // instead of from the properties.
    private var fixedRetryCount: Int = 0
    private var retryDelay: Long = 0L
    private var dependencyList: List<DependencyRequirement> = emptyList()

    constructor(properties: Map<String, Any>,
                retryCount: Int,
                retryDelay: Long,
                dependenciesRequirements: List<DependencyRequirement>) : this(properties as Map<String, Any?>) {
        this.fixedRetryCount = retryCount
        this.retryDelay = retryDelay
        this.dependencyList = dependenciesRequirements
    }

    val tag2: String by properties

    suspend fun async(): Result<Any?> {
        return runCatching {
            dependencyList.forEach { dependencyRequirement ->
                val dependency: Dependency = FTRJobManager.instance.dependencies.getValue(dependencyRequirement.identifier)
                doWithFixedRetry(fixedRetryCount, retryDelay) {
                    val isSatisfied = dependency.isSatisfied(dependencyRequirement.options)
                    tag2
                    if(!isSatisfied){
                        throw FTRJobManagerError.UnsatisfiedDependency(dependency.identifier, tag2)
                    }
                }
            }

            val result = doWithFixedRetry(fixedRetryCount, retryDelay) {
                val jobAction = executable
                tag2
                jobAction.invoke()
            }
            result
        }
    }

    /**
     * Makes up to retryTimes + 1 attempts with the same delayTime in milliseconds; retryTimes 2
     * with 500 gives attempt, 500 ms, attempt, 500 ms, attempt, rethrow.
     */
    suspend fun <T> doWithFixedRetry(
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
            doWithFixedRetry(retryTimes - 1, delayTime, doFunction)
        }
    }
}
