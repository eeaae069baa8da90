package com.aldabex.mobile.common.ftrjobmanager

import kotlinx.coroutines.CoroutineScope

/**
 * A built job: FTRJob reads its fields back by name from properties ("tag", "executable",
 * "retryCount", "dependenciesRequirements").
 */
class JobOptions(
    val jobId: String,
    val executable: JobAction,
    val scope: CoroutineScope,
    val tags: Set<String>,
    val dependencies: Map<String, DependencyRequirement>,
) {
    val action: JobAction? get() = executable

    val properties: Map<String, Any?>
        get() = mapOf(
            "tag" to jobId,
            "executable" to executable,
            // Each step gets three retries after its first try (waits of 2, 4 and 8 seconds).
            "retryCount" to DEFAULT_RETRY_COUNT,
            "dependenciesRequirements" to dependencies,
        )

    companion object {
        const val DEFAULT_RETRY_COUNT = 3
    }
}
