package com.welmevel.activities.entity

import kotlinx.serialization.Serializable

//顶部的返回参数数据
@Serializable
class SecKillBodyEntity(
    var status: Int? = null, //v-整型 --状态码
    var message: String? = null, //v-字符型 --错误时的错误信息
    var body: SecKillResult? = null //对象类型
) {
    /**
     * Shape of body: the sale module settings plus its goods list. Both fields default to null, so
     * kotlinx.serialization decodes a body missing either key without error, and readers must
     * handle a null list as well as an empty one.
     */
    @Serializable
    data class SecKillResult(var saleInfo: SaleInfo? = null, var saleGoodsList: List<SecKillEntity>? = null)

    //body下的saleGoodsList参数结构体
    @Serializable
    data class SecKillEntity(
        var bgImgUrl: String? = null, //v-字符型 --主图路径
        var title: String? = null, //v-字符型 --标题
        var subTitle: String? = null, //v-字符型 --二级标题或辅助标题
        var price: String? = null, //v-字符型 --售卖价格
        var originPrice: String? = null, //v-字符型 --原价
        var jumpUrl: String? = null, //v-字符型 --跳转路径
        var beginTime: String? = null, //v-字符型 --上架时间
        var endTime: String? = null, //v-字符型 --下架时间
        var buttonText: String? = null, //v-字符型 --按钮文字
        var discountsLabel: String? = null, //v-字符型 --减价标签
        var spuId: String? = null, //v-字符型 --商品库SPUID

    )

    //body下的saleInfo参数结构体
    @Serializable
    data class SaleInfo(
        var activityType: Int? = null, //v-整型 --活动类型
        var activityTypeStr: String? = null, //v-字符型 --活动类型str
        var moreJumpUrl: String? = null, //v-字符型 --更多跳转路径
        var moreText: String? = null, //v-字符型 --更多展示文字
        var backGroundColor: String? = null, //v-字符型 --模块背景颜色
        var frontColor: String? = null, //v-字符型 --字体颜色
    )
}
