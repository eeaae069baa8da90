package com.ixvelia.welmevel.login.entity

import kotlinx.serialization.Serializable

// 绑定结果封装类
@Serializable
class BindResult(
    // 返回结果状态码
    var status: Int = -1,
    // 服务端返回状态信息
    var message: String? = null,
    // 绑定结果
    var body: BindInfo? = null
) {
    
    // 绑定信息
    @Serializable
    data class BindInfo(
        // 是否成功
        var success: Boolean? = null,
        // 状态描述
        var desc: String? = null
    )
}
