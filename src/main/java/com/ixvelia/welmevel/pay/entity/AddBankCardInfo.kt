/*
 * Holds the details entered when adding a bank card as mutable fields. Every text field starts as
 * null until it is set, and the save flag starts as false.
 */
package com.ixvelia.welmevel.pay.entity

class AddBankCardInfo {
    /**
     * 银行名称
     */
    var bankName : String? = null
    /**
     * 银行代码
     */
    var bankCode : String? = null
    /**
     * 卡号
     */
    var cardNo : String? = null
    /**
     * 卡类型
     */
    var cardType :String? = null
    /**
     * 卡主人姓名
     */
    var cardholder : String? = null
    /**
     * 有效日期
     */
    var validDate : String? = null
    /**
     * 安全码
     */
    var securityCode : String? = null
    /**
     * 保存添加的银行卡信息
     */
    var isSaveBankCardInfo = false
    /**
     * 银行卡组织
     */
    var cardOrganization : String? = null
}
