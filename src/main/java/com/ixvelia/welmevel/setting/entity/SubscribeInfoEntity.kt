/*
 * Holds email and subscription fields as serializable nullable strings that default to null.
 */
package com.ixvelia.welmevel.setting.entity

import kotlinx.serialization.Serializable

@Serializable
class SubscribeInfoEntity {
 var email:String? = null
 var emailCipher:String? = null
 var isSubscribe:String? = null
 var hasRecord:String? = null
}
