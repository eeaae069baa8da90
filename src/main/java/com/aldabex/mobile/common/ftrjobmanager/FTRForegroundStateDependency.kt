/*
 * A Dependency that is satisfied once the app goes to the background. It ignores the properties
 * map, waits for the collector's upstream flow to emit ON_BACKGROUND, and then returns true, so it
 * never returns false.
 */
package com.aldabex.mobile.common.ftrjobmanager

import com.aldabex.mobile.common.ForegroundState
import kotlinx.coroutines.flow.first

internal class FTRForegroundStateDependency(
    private val foregroundStateDetector: ForegroundStateCollector,
    override val identifier: String,
): Dependency {
    override suspend fun isSatisfied(properties: Map<String, Any?>): Boolean {
        // Suspends until the app moves to the background.
        foregroundStateDetector
            .upstream
            .first { it == ForegroundState.ON_BACKGROUND }
        return true
    }
}
