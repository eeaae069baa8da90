/*
 * Carries five nullable string parameters, all null until a caller assigns them.
 */
package com.ixvelia.welmevel.pay.entity

/**
 * 唤醒参数信息
 */
class ArousalParamInfo {
    var projectCode: String? = null
    var key: String? = null
    var sign: String? = null
    var signKey: String? = null
    var version: String? = null
}
