package com.ixvelia.welmevel.pay.entity

import kotlinx.serialization.Serializable

/**
 * Supports both kotlinx encoding and java.io serialization; every field is nullable and defaults
 * to null until set.
 */
@Serializable
class CardBinReqBody(
    /**
     * 参数说明 渠道编号
     * 参数类型  String
     */
    var projectCode: String? = null,

    /**
     * 参数说明 签名标识
     * 参数类型  String
     */
    var signKey: String? = null,

    /**
     * 参数说明 秘钥
     * 参数类型  String
     */
    var key: String? = null,

    /**
     * 参数说明 签名
     * 参数类型  String
     */
    var sign: String? = null,

    /**
     * 参数说明 卡号
     * 参数类型  String
     */
    var cardNo: String? = null
) : java.io.Serializable
