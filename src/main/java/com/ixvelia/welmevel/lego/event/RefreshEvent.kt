/*
 * An immutable event pairing a refresh kind, Refresh by default, with optional data.
 */
package com.ixvelia.welmevel.lego.event

data class RefreshEvent(
    val freshType: FreshType = FreshType.Refresh,//刷新类型
    val data: String? = null,//传参
)
