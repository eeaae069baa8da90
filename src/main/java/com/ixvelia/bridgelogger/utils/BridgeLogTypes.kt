package com.ixvelia.bridgelogger.utils

/** The three moments a bridge call is logged: sent by the page, reached native, answered. */
enum class CallPhase(val value: Int) {
    CALL_PHASE_1(1),
    CALL_PHASE_2(2),
    CALL_PHASE_3(3)
}

/** Which side made the bridge call, as named in the call-chain report. */
enum class CallAction(val value: String) {
    WEB("web"),
    FLUTTER("flutter")
}

/** The bridge a call went through, as named in the call-chain report. */
enum class BridgeChannel(val value: String) {
    WEB("web"),
    FLUTTER("flutter")
}
