/*
 * String constants for order template kinds, plus a source-only annotation that lets lint limit a
 * String to these four values.
 */
package com.ixvelia.welmevel.pay.entity

import androidx.annotation.StringDef

object OrderTemplateEnum {

    const val BASE =            "base"              //基本模板
    const val TRIP =           "trip"              //行程模板
    const val PRICE =           "price"             //价格模板
    const val PASSENGER =       "passenger"         //乘机人模板

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(BASE, TRIP,PRICE,PASSENGER)
    annotation class TemplateType
}
