/*
 * A kotlinx.serialization model of one operation configuration: header texts for buttons, title,
 * details and copy actions, a receive type, and a list of offer items. Every property has a
 * default (null, or an empty list for itemList), so a payload that leaves out any key still
 * decodes.
 */
package com.ixvelia.welmevel.discount.entity

import kotlinx.serialization.Serializable

/**
 * 运营配置数据
 */
@Serializable
class OperationListEntity() {
    /** 配置ID */
    val configId: Int? = null

    /** 背景图 */
    val bgImg: String? = null

    /** 按钮文案 */
    var buttonText: String? = null

    /** 标题 */
    var title: String? = null

    /**
     * Neither text has a doc comment; like the other fields, each stays null when absent.
     */
    var viewText: String? = null
    var confirmText: String? = null

    /** 详情文案 */
    var detailText: String? = null

    /** 复制按钮文案 */
    var copyText: String? = null

    /** 复制成功文案 */
    var copySuccessText: String? = null

    /** 领取类型 */
    var receiveType: Int? = null

    /** 优惠列表 */
    val itemList: List<ItemInfo> = emptyList()

    /**
     * As a data class, ItemInfo compares and copies by all fifteen fields; projectList is
     * nullable, so an absent list (null) differs from an empty one.
     */
    @Serializable
    data class ItemInfo(
        /** 标题 */
        var title: String? = null,
        /** 批次号 */
        var batchNo: String? = null,
        /** 促销标题 */
        var promoTitle: String? = null,
        /** 促销码 */
        var promotionCode: String? = null,
        /** 促销详情标题 */
        var promoDetailTitle: String? = null,
        /** 有效期 */
        var validText: String? = null,
        /** 有效期详情 */
        var validDetailText: String? = null,

        var iconPopUrl: String? = null,
        /** 状态 */
        var status: Int? = null,
        /** 按钮文本 */
        var buttonText: String? = null,
        /** 使用规则 */
        var couponUseRule: String? = null,
        /** 规则标题 */
        var rulesTitle: String? = null,
        var projectList: List<String>? = null,
        var confirmText: String? = null,
        /** 使用链接 */
        var couponUseLink: String? = null
    )
}
