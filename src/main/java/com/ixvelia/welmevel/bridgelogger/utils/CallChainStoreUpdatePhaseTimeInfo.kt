/*
 * Updates a call's chain record: given the current entry or null, it creates one for callId if
 * needed and sets phase2Time or phase3Time to time when phase matches. Any other phase only
 * ensures the entry exists.
 */
package com.ixvelia.welmevel.bridgelogger.utils

import com.ixvelia.bridgelogger.utils.CallPhase
import kotlin.jvm.internal.Lambda

internal class CallChainStoreUpdatePhaseTimeInfo (private val callId: String, private val phase: Int, private val time: Long):
    Lambda<CallChainInfo?>(2),
    Function2<String, CallChainInfo?, CallChainInfo?> {
    override fun invoke(p1: String, p2: CallChainInfo?): CallChainInfo? {
        val obj = p2 ?: CallChainInfo(callId)
        if (phase == CallPhase.CALL_PHASE_2.value) {
            obj.phase2Time = time
        } else if (phase == CallPhase.CALL_PHASE_3.value) {
            obj.phase3Time = time
        }
        return obj
    }
}
