/*
 * Models a member level and task response for kotlinx.serialization: a status, an optional message
 * and an optional body. The body pairs one level entry with a list of tasks, and both can hold a
 * Button. The nested types also implement java.io.Serializable, so they can go through Java
 * serialization as well.
 */
package com.ixvelia.welmevel.mine.entity

import kotlinx.serialization.Serializable

/**
 * status defaults to -1 and body to null, so decoded input that lacks these keys keeps those
 * values.
 */
@Serializable
class MemberOperationEntity(

    var status: Int = -1,

    var message: String? = null,

    var body: BoyInfo? = null
) {

    /**
     * memberTaskDtoList defaults to an empty list rather than null, so callers can iterate it
     * without a null check.
     */
    @Serializable
    data class BoyInfo(
        val memberLevelDto: MemberLevelEntity? = null,
        var memberTaskDtoList: List<MemberTaskDto> = emptyList()
    ) : java.io.Serializable


    /**
     * Every field is nullable and defaults to null; colors, progress and links stay raw strings
     * with no parsing here.
     */
    @Serializable
    data class MemberLevelEntity(
        var memberLevel:String?=null,
        val upgradeText: String? = null,
        val crowdOperationText: String? = null,
        val showProcessBar:Boolean?=null,
        val upgradeProgress:String?= null,
        val button:Button?=null,
        val bottomLinkUrl:String? = null,
        val borderColor: String? = null,
        val backgroundColor: String? = null,
        val fontColor: String? = null,
        val gradingText: String? = null,
        val icon: String? = null
    ) : java.io.Serializable

    @Serializable
    data class MemberTaskDto(
        val iconUrl:String?=null,
        val taskName: String? = null,
        val taskIcon: String? = null,
        val taskStatus:Int?=null,
        val showProcessBar:Boolean?=null,
        val taskProgress:String?=null,
        val taskAwardText: String? = null,
        val taskAward: String? = null,
        val awardLogo: String? = null,
        val taskEndTime: String? = null,

        val taskBottomLinkUrl: String? = null,
        val button:Button?=null,
        val taskId: String? = null,
    ) : java.io.Serializable

    /**
     * MemberLevelEntity and MemberTaskDto both use this type; buttonGradientColor is its only
     * mutable field.
     */
    @Serializable
    data class Button (
        val buttonText: String? = null,
        val buttonLinkUrl:String?= null,
        val buttonColor: String? = null,
        var buttonGradientColor:String?=null
    ) : java.io.Serializable

}
