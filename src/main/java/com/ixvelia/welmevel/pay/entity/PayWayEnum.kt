/*
 * String constants naming payment methods, plus Way, an annotation that Android lint uses to limit
 * an annotated String parameter, field or return value to these twelve values.
 */
package com.ixvelia.welmevel.pay.entity

import androidx.annotation.StringDef

object PayWayEnum {

    const val WECHAT_PAY =      "WechatPay"         //微信支付
    const val ALIPAY_CN =       "AlipayCN"          //支付宝(内地)
    const val ALIPAY_HK =       "AlipayHk"          //支付宝(香港)
    const val PAY_PAL =         "PayPal"            //PayPal
    const val PAY_NOW =         "PayNow"            //PayNow
    const val LINK =            "Link"              //Link
    const val PAY_ME =          "PayMe"             //PayMe
    const val GOOGLE_PAY =      "GooglePay"         //Google Pay
    const val G_CASH =          "GCash"             //GCash
    const val GRAB_PAY =        "GrabPay"           //GrabPay
    const val LINE_PAY =        "LinePay"           //Line Pay
    const val FOREIGN_CARD =    "ForeignCard"       //国际卡支付

    /**
     * SOURCE retention keeps the annotation only for compile-time checks, not in built classes; a
     * new constant must also go into the StringDef list below, or lint will flag its use where Way
     * is expected.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        WECHAT_PAY,
        ALIPAY_CN,
       ALIPAY_HK,
        PAY_PAL,
        PAY_NOW,
        LINK,
        PAY_ME,
        GOOGLE_PAY,
        G_CASH,
        GRAB_PAY,
        LINE_PAY,
        FOREIGN_CARD,
    )
    annotation class Way
}
