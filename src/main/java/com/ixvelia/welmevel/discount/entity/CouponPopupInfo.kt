/*
 * Describes a coupon popup and the coupons shown in it, encoded and decoded with
 * kotlinx.serialization. Every field has a default of null or an empty list, so a field left out
 * of the input still decodes. A few fields are var and can be replaced after decoding, such as the
 * item list and the image and style fields.
 */
package com.ixvelia.welmevel.discount.entity

import kotlinx.serialization.Serializable

/**
 * As a plain class rather than a data class, two instances are equal only when they are the same
 * object.
 */
@Serializable
class CouponPopupInfo(
    val jumpUrl: String? = null,
    val configId: String? = null, // 调配ID
    val bgImg: String? = null, // 背景图
    val badgeImg: String? = null, // 标志图片
    val receiveType: Int? = null, // 领取/发送类型
    val title: String? = null, // 标题
    var itemList: List<CouponPopupItem> = listOf(), // 优惠券列表
    val buttonText: String? = null, // 按钮文本
    val viewText: String? = null, // 查看文本
    val confirmText: String? = null, // 确认按钮
    val detailText: String? = null, // 详情按钮
    val copyText: String? = null, // 文案信息
    val copySuccessText: String? = null, // 复制成功文本
    val popupName: String? = null, // 弹窗名称
    var imgStyle: Int? = null, // 图片样式
    var sendImg: String? = null, // 图片(发送)
    var receiveImg: String? = null, // 图片(用户领取)
    var popupType: Int? = null, // 弹窗展示样式
) {
    /**
     * As a data class, items compare by field values and support copy(). Only title and iconPopUrl
     * can be reassigned. projectList defaults to an empty list, never null.
     */
    @Serializable
    data class CouponPopupItem(
        var title: String? = null, // 标题
        val batchNo: String? = null, // 批次号
        val promoTitle: String? = null, // 优惠券主标题
        val promoDetailTitle: String? = null, // 优惠券主标题详情
        val promotionCode: String? = null, // 优惠券编码
        val validText: String? = null, // 有效文本
        val validDetailText: String? = null, // 有效详情文本
        var iconPopUrl: String? = null, // 弹窗优惠券封面图(优惠券图标地址)
        val iconLocationUrl: String? = null, // 位置优惠券封面图(优惠券图标地址)
        val status: Int? = null, // 状态
        val buttonText: String? = null, // 按钮文本
        val couponUseRule: String? = null, // 优惠券使用说明
        val rulesTitle: String? = null, // 规则标题
        val projectList: List<String> = listOf(),

    )
}
