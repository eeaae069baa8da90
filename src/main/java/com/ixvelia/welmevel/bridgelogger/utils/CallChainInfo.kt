package com.ixvelia.welmevel.bridgelogger.utils

/**
 * The times one bridge call reached native (phase 2) and was answered (phase 3), by call id.
 */
class CallChainInfo(val callId: String) {
    var phase2Time: Long? = null
    var phase3Time: Long? = null
}
