/*
 * Foreground check: isSatisfied ignores its options and waits on the tracker's foreground flow
 * until a value equals ON_FOREGROUND, then returns true.
 */
package com.aldabex.mobile.common.ftrjobmanager

import com.aldabex.mobile.common.ForegroundState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.net.ForegroundTracker

class ForegroundStateDependency : Dependency {

    private val foregroundStateDetector: ForegroundTracker = ForegroundTracker

    override val identifier: String = "foreground_state_dependency"

    override suspend fun isSatisfied(properties: Map<String, Any?>): Boolean {
        // Suspends until the app reaches the foreground.
        foregroundStateDetector.foregroundFlow
            .map { it.foreground }
            .distinctUntilChanged()
            .first { it == ForegroundState.ON_FOREGROUND }

        // Since true is the only return, FTRJob's retry loops never see a failed check from this
        // dependency; they stay suspended until the app is in the foreground.
        return true
    }
}
