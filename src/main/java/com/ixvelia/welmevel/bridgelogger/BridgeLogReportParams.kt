/*
 * Values for one bridge call report passed to BridgeLogReporter.report; payload is read only when
 * usePayloadFields is true, and duration and timestamp are strings parsed there into numbers.
 */
package com.ixvelia.welmevel.bridgelogger

import com.ixvelia.bridgelogger.utils.CallAction
import org.json.JSONObject

data class BridgeLogReportParams(
    val callId: String,
    val phase: Int,
    val nameSpace: String?,
    val methodName: String,
    val url: String,
    val action: CallAction,
    val bridgeType: String,
    val payload: JSONObject? = null,
    val code: Int? = null,
    val msg: String? = null,
    val usePayloadFields: Boolean = false,
    val route: String? = null,
    val duration: String? = null,
    val timestamp: String? = null
)
