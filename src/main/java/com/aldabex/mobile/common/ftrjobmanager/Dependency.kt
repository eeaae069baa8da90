package com.aldabex.mobile.common.ftrjobmanager

/**
 * A condition a job waits for before it runs, registered on the manager under its identifier.
 * isSatisfied gets the options of the job's requirement and may suspend until the condition holds.
 */
interface Dependency {
    val identifier: String

    suspend fun isSatisfied(properties: Map<String, Any?>): Boolean
}
