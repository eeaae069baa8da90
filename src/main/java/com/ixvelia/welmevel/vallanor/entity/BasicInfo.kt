/*
 * Mutable holder of app, device, user and time fields for a diagnosis report; every field starts
 * null until callers fill it in.
 */
package com.ixvelia.welmevel.vallanor.entity

class BasicInfo {
    var versionName: String? = null
    var systemCode: String? = null
    // 基础数据
    var deviceModel: String? = null // 设备型号
    var deviceBrand: String? = null
    var deviceManufacturer: String? = null // 设备厂商
    var deviceId: String? = null // 设备ID
    var cpuType: String? = null // CPU类型
    var bid: String? = null // bid参数
    // 用户信息
    var memberId: String? = null // 用户id
    // 时间戳
    var currentTime: String? = null

    /**
     * The string form lists every field except bid and memberId.
     */
    override fun toString(): String {
        return "BasicInfo(versionName=$versionName, systemCode=$systemCode, deviceModel=$deviceModel, deviceBrand=$deviceBrand, deviceManufacturer=$deviceManufacturer, deviceId=$deviceId, cpuType=$cpuType, currentTime=$currentTime)"
    }

}
