/*
 * Groups the order type string constants. Type has SOURCE retention, so it is not kept in compiled
 * output.
 */
package com.ixvelia.welmevel.pay.entity

/**
 * 订单类型
 */
object BusinessType {
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    const val SECKILL = "seckillOrder"
    const val TRAIN = "train"
    const val FLIGHT = "flight"
    const val HOTEL = "hotel"
}
