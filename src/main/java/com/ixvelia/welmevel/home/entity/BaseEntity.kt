/*
 * Generic serializable wrapper holding an optional status, message and typed body; every field
 * defaults to null.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

@Serializable
open class BaseEntity<T>(
   val status:Int?=null,
   val message:String?=null,
   val body: T?=null
)
