/*
 * Serializable holder for the home popup business list, which stays null when absent.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

@Serializable
data class PopupInterceptEntity(
    //首页弹框列表
    val businessList: List<String>? = null
)
