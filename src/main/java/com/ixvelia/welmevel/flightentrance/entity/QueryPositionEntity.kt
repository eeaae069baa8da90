package com.ixvelia.welmevel.flightentrance.entity

import com.ixvelia.welmevel.discount.entity.BusinessCouponInfo
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import kotlinx.serialization.Serializable

//查询关联业务（优惠券和机票查询背景相关业务配置）字断
@Serializable
class QueryPositionEntity(
	var status: Int = -1,
	var message: String? = null,
	var body: BodyInfo? = null) {

	//关联业务相关字断（优惠券列表，券背景图位，机票广告背景图位）
	@Serializable
	data class BodyInfo(
			//机票广告背景图位
			var bgBannerPosition: List<BannerPositionEntity> = emptyList(),
			//优惠券列表
			var couponList: BusinessCouponInfo? = null,
			//优惠券背景图位
			var couponPosition: CouponListEntity? = null)

	//广告背景图entity
	@Serializable
	data class BannerPositionEntity(
			//背景图url
			val imgUrl: String? = null,
			//背景图跳转链接
			val jumpUrl: String? = null,
			//广告标识(空,非空) false:没有广告标，true:有广告标
			val advertisementMark: Boolean? = null,
			//广告背景图广告id
			val configId: String? = null,
			//背景图优先级  值越大优先级越高
			val priority: Int? = null)



}
