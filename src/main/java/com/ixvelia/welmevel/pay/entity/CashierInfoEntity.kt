package com.ixvelia.welmevel.pay.entity

import kotlinx.serialization.Serializable

/**
 *    cashier info entity
 */
@Serializable
class CashierInfoEntity {

    /**
     * 状态码
     */
    var status: Int = -1

    /**
     * 错误信息
     */
    var message: String? = null

    /**
     * 数据实体
     */
    var body: BodyInfo? = null

    /**
     * 数据实体
     */
    @Serializable
    data class BodyInfo(
        /* 第三方流水号 */
        var projectSerialId: String? = null,
        /* 收银台订单号 */
        var orderId: String? = null,
        /* 终端 */
        var clientSourceCode: String? = null,
        /* 成功回调地址*/
        var successUrl: String? = null,
        /* 失败回调地址*/
        var cancelUrl: String? = null,
        /* 支付状态查询回调地址*/
        var payStatusUrl: String? = null,
        /* 3ds支付返回地址*/
        var callBack3dsUrl: String? = null,
        /* 支付返回地址*/
        var returnUrl: String? = null,
        /* 订单过期时间戳*/
        var closeTime: Long? = null,
        /* 应支付总金额*/
        var totalAmt: Double? = 0.0,
        /* 购物车货币单位*/
        var showCurrency: String? = null,
        /* 支付货币单位*/
        var payCurrency: String? = null,
        /* 业务类型*/
        var businessType: String? = null,
        /* 订单信息*/
        var orderDetail: OrderDetail? = null,
        /* 支付完成信息*/
        var tradeInfo: TradeInfo? = null,
        /* 已用卡信息集合*/
        var useCardList: List<CardInfo>? = null,
        /* 收银台支付方式集合*/
        var payWayList: List<PayWayInfo>? = null,
    )

    /**
     * 订单详情
     */
    @Serializable
    data class OrderDetail(
        /* 订单ID*/
        var orderId: String? = null,
        /* 主标题*/
        var headTitle: String? = null,
        /* 主标题图标*/
        var headImg: String? = null,
        /* 订单金额*/
        var price: String? = null,
        /* 划线原价*/
        var originalPrice: String? = null,
        /* 币种*/
        var currency: String? = null,
        /* 订单详情信息*/
        var orderInfos: List<OrderInfoItem>? = null
    )

    /**
     * orderInfos item  详细信息
     */
    @Serializable
    data class OrderInfoItem(
        /* 提示title*/
        var headTitle: String? = null,

        /* 详情信息模版类型*/
        var templateType: String? = null,

        /* 是否可以跳转*/
        var isGo: Boolean = false,

        /* 详情内容*/
        var content: String? = null,
    ) {
        /** Row type of OrderDetailsAdapter: 1 passenger, 2 price, 3 trip, 4 base, null for any other template. */
        val type: Int?
            get() = when (templateType) {
                OrderTemplateEnum.PASSENGER -> 1
                OrderTemplateEnum.PRICE -> 2
                OrderTemplateEnum.TRIP -> 3
                OrderTemplateEnum.BASE -> 4
                else -> null
            }
    }

    /**
     * Passenger  乘车人信息信息
     */
    data class TemplatePassenger(
        /* 乘客*/
        var userName: String? = null,
        /* 证件类型*/
        var idCardType: String? = null,
        /* 证件号*/
        var idCardNo: String? = null
    )

    /**
     * Price List  价格信息
     */
    data class TemplatePrice(
        /* 价格类型*/
        var priceType: Int? = null,
        /* 价格类型描述*/
        var priceName: String? = null,
        /* 币种*/
        var currency: String? = null,
        /* 价格值*/
        var priceValue: String? = null,
        /* 显示的价格*/
        var price: String? = null,
        /* 颜色 */
        var color: String? = null
    )

    /**
     * Trip  行程信息
     */
    data class TemplateTrip(
        /* 出发日期*/
        var startDate: String? = null,

        /* 出发时间*/
        var startTime: String? = null,

        /* 到达时间*/
        var endTime: String? = null,

        /* 出发地*/
        var from: String? = null,

        /* 目的地*/
        var to: String? = null,

        /* 出发地详细地址*/
        var fromAddress: String? = null,

        /* 目的地详细地址*/
        var toAddress: String? = null,

        /* 出发地代码*/
        var fromCode: String? = null,

        /* 目的地代码*/
        var toCode: String? = null,

        /* 车次*/
        var trainNumber: String? = null
    )

    /**
     * 交易信息
     */
    @Serializable
    data class TradeInfo(
        /* 交易流水*/
        var tradeNo: String? = null,
        /* 支付平台流水*/
        var projectSerialId: String? = null,

        /* 交易状态*/
        var tradeStatus: String? = null,
        /* 已支付金额*/
        var paidAmt: Double? = 0.0,

        /* 未支付金额*/
        var unpaidAmt: Double? = 0.0
    )

    /**
     * 已用卡信息
     */
    @Serializable
    data class CardInfo(
        /* 卡别名*/
        var cardOrganization: String? = null,
        /* 卡logo*/
        var cardImg: String? = null
    )

    /**
     * 支付方式集合类
     */
    @Serializable
    data class PayWayInfo(
        /* 支付方式编码*/
        var payWayCode: String? = null,

        /* 支付方式名*/
        var payWayName: String? = null,

        /* 支付方式icon*/
        var payWayIcon: String? = null,

        /* 支持状态*/
        var pauseType: String? = null,

        /* pause描述*/
        var pauseTxt: String? = null,

        /* 支付方式 支持的卡列表 icon*/
        var iconList: String? = null,

        /* 卡因子信息*/
        var cardExtendMap: String? = null,

        /* 支付方式标识*/
        var payWaySign: String? = null,

        /* 扩展配置*/
        var extendConfig: String? = null,

        /* 是否选中 */
        var isSelect: Boolean = false
    )
}
