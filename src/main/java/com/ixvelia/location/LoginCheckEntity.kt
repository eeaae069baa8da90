package com.ixvelia.location

import kotlinx.serialization.Serializable

/**
 * 返回的GEO 的数据信息实体
 *
 * @property status 状态码
 * @property message 返回的描述
 * @property body 获取的GEO 的数据信息实体
 *
 */
@Serializable
class LoginCheckEntity (
	var status: Int = -1,
	var message: String? = null,
	var body: GEOInfo? = null
)
