/*
 * Holds the fields of a card payment request: project code, signing keys and signatures, the
 * payment channel, either a bound card ID with its silent-pay flag or raw card and holder details,
 * plus device and currency.
 */
package com.ixvelia.welmevel.pay.entity

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts any subset of fields; with default Json
 * settings, nulls are omitted when encoding.
 */
@Serializable
class AuthPayReqBody(
    // 后台项目编码
    var projectCode: String? = null,

    // 后台项目签名秘钥
    var signKey: String? = null,

    // 加签秘钥
    var key: String? = null,

    // 参数签名字段
    var sign: String? = null,

    // 支付通道编码
    var payWayCode: String? = null,

    // 请求支付渠道编号签名字段
    var payWaySign: String? = null,

    // 绑卡返回的卡编号
    var bindCardId: String? = null,

    // 绑卡免密支付标识
    var silenceFlag: Int? = null,

    // 卡号
    var cardNo: String? = null,

    // 持卡人姓名
    var cardHolder: String? = null,

    // 持卡人证件号码
    var certificateNo: String? = null,

    // 证件类型
    var certificateType: String? = null,

    var bankCode: String? = null,

    // 卡类型
    var cardType: String? = null,

    // 持卡人手机号码
    var mobile: String? = null,

    // 银行卡cvv
    var cvv: String? = null,

    // 银行卡有效期
    var expireTime: String? = null,

    // 卡机构
    var cardOrganization: String? = null,

    // 机型
    var device: String? = null,

    // 币种
    var payCurrency: String? = null
)
