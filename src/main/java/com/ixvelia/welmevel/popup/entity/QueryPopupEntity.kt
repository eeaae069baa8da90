/*
 * Models a popup query response for kotlinx.serialization: a status code, an optional message and
 * an optional body holding one slot per popup kind. Every property has a default, so JSON keys
 * that are absent still decode.
 */
package com.ixvelia.welmevel.popup.entity

import com.ixvelia.welmevel.comment.entity.InviteEvaluateEntity
import com.ixvelia.welmevel.discount.entity.CouponPopupInfo
import com.ixvelia.welmevel.widget.entity.CoinPopupEntity
import com.ixvelia.welmevel.widget.entity.ForceUpdateEntity
import com.ixvelia.welmevel.widget.entity.MarketingPopupEntity
import com.ixvelia.welmevel.widget.entity.MemberPopupEntity
import kotlinx.serialization.Serializable

/**
 * When status is missing from the JSON it stays -1, and body stays null, so readers must
 * null-check before use.
 */
@Serializable
class QueryPopupEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: BodyInfo? = null,
) {

    /**
     * Each popup slot defaults to null, so a body may carry any subset of popups, including none;
     * the JSON keys must match these property names.
     */
    @Serializable
    data class BodyInfo(
        // 优惠券弹窗信息
        var couponPopup: CouponPopupInfo? = null,
        // 普通图片跳转的弹窗
        var commonPopup: CommonPopupInfo? = null,
        // 强制更新弹窗信息
        var appUpdateDTO: ForceUpdateEntity? = null,
        // 营销弹窗信息
        var marketingPopup: MarketingPopupEntity? = null,
        // 邀请评价弹窗信息
        var inviteEvaluateDTO: InviteEvaluateEntity? = null,
        // 会员弹窗信息
        var memberPopup: MemberPopupEntity? = null,
        // 金币弹窗
        var coinPopup: CoinPopupEntity? = null,
    )

    /**
     * Every field is nullable, so a popup lacking jumpUrl or advertisementMark still decodes;
     * unlike the other models, these properties are read-only.
     */
    @Serializable
    data class CommonPopupInfo(
        // 配置ID
        val configId: String? = null,
        // 图片URL
        val imgUrl: String? = null,
        // 跳转URL
        val jumpUrl: String? = null,
        // 是否是广告
        val advertisementMark: Boolean? = null,
        // 弹窗名称
        val popupName: String? = null,
    )
}
