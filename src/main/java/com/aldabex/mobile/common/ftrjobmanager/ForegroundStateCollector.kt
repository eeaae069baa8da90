package com.aldabex.mobile.common.ftrjobmanager

import com.aldabex.mobile.common.ForegroundState
import kotlinx.coroutines.flow.Flow

/** Source of the app's foreground/background changes that a foreground dependency waits on. */
class ForegroundStateCollector(val upstream: Flow<ForegroundState>)
