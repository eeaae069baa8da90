/*
 * Models the serializable data for a width widget: a hasLogin flag beside one module for signed-in
 * users, which holds sign cards, and one for users who are not logged in, which holds guide text
 * and a button; every property has a default, so kotlinx.serialization accepts JSON that omits any
 * key.
 */
package com.ixvelia.welmevel.appwidget.entity

import kotlinx.serialization.Serializable

@Serializable
class WidthWidgetsInfoEntity(
    val hasLogin: Boolean?=null,
    val moduleInfoDto: ModuleInfoDto?=null,
    val unLoginModuleInfoDto:UnLoginModuleInfoDto?=null
){
    @Serializable
    data class ModuleInfoDto(
        var signInText:String?=null,
        var signCardDtoList:List<SignCardDtoListInfo> =   emptyList<SignCardDtoListInfo>(),
        var jumpUrl:String?=null
        ) {
    }
    @Serializable
    data class UnLoginModuleInfoDto(
       var guideLoginText:String?=null,
       var guideLoginSubText:String?=null,
      var button: ButtonInfo?=null,
       var jumpUrl:String?=null
        ) {
    }

    /**
     * Colors and transparencies are kept as strings, and nothing in this class parses or checks
     * them.
     */
    @Serializable
    data class SignCardDtoListInfo(
        var backGroundColor:String?=null,
        var  backGroundImag:String?=null,
        var backGroundTransparency:String?=null,
        var fontColor:String?=null,
        var fontTransparency:String?=null,
        var icon:String?=null,
        var  iconTransparency:String?=null,
        var coinText:String?=null,
        var cardType:Int?=null
    ){
    }

    @Serializable
    data class ButtonInfo(
        val backGroundColor: String?=null,
        val fontColor:String?=null,
        val buttonText:String?=null
    ){
    }
}
