/*
 * Collects a job's id, action, tags and dependencies, then turns them into job options bound to a
 * coroutine scope. The action must be set before build is called, and an id is generated when none
 * is given.
 */
package com.aldabex.mobile.common.ftrjobmanager

import java.util.UUID
import kotlinx.coroutines.CoroutineScope

class JobBuilder {
    val tags = mutableSetOf<String>()
    var jobId: String? = null
    var executable: JobAction? = null
    val dependencies = mutableMapOf<String, DependencyRequirement>()

    fun build(coroutineScope: CoroutineScope): JobOptions {
        // A null or empty id is replaced with a random UUID string.
        if (this.jobId == null || this.jobId.isNullOrEmpty()) {
            this.jobId = UUID.randomUUID().toString()
        }
        val executable = this.executable ?: throw FTRJobManagerError.MissingExecutable(this.jobId)

        // Dependency names are checked against the manager's registered ones only in debug mode,
        // and only that branch passes tags and dependencies on; otherwise both go out empty.
        if (FTRJobManager.instance.isDebug) {
            for (dep in this.dependencies) {
                if (!FTRJobManager.instance.dependencies.toMap().containsKey(dep.key)) {
                    throw FTRJobManagerError.UndefinedDependency(dep.key, this.jobId)
                }
            }
            return JobOptions(
                    jobId = this.jobId!!,
                    executable = executable,
                    scope = coroutineScope,
                    tags = tags,
                    dependencies = dependencies
            )
        }else{
            return JobOptions(
                    jobId = this.jobId!!,
                    executable = executable,
                    scope = coroutineScope,
                    tags = setOf(),
                    dependencies = mapOf()
            )
        }
    }
}
