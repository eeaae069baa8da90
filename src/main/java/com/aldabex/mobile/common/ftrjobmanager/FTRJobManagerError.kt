/*
 * Errors the job manager throws or returns in a Result. Each case builds its message from the
 * dependency identifier and the job tag, and either value may be null.
 */
package com.aldabex.mobile.common.ftrjobmanager

sealed class FTRJobManagerError private constructor(override val message: String) : Throwable() {
    data class MissingExecutable(val jobTag: String?) : FTRJobManagerError("Executable is missing at job $jobTag")

    data class UndefinedDependency(
        val identifier: String,
        val jobTag: String?
    ) : FTRJobManagerError("Dependency $identifier is undefined at job $jobTag")

    data class UnsatisfiedDependency(
        val identifier: String,
        val jobTag: String?
    ) : FTRJobManagerError("Dependency $identifier is unsatisfied at job $jobTag")
}
