@file:JvmName("RequestExtensions")

package com.ixvelia.network.request

import com.ixvelia.network.NetworkConfig
import converter.ResponseConverter
import okhttp3.Request
import kotlin.reflect.KType

/**
 * Slot in a request's tags for the type its response is converted to. Every request built by
 * BaseRequest carries one, so the type can still be set on the built request.
 */
class ResponseKType(@Volatile var value: KType? = null)

fun Request.Builder.setKType(type: KType): Request.Builder =
    tag(ResponseKType::class.java, ResponseKType(type))

fun Request.setKType(type: KType) {
    tag(ResponseKType::class.java)?.value = type
}

fun Request.getKType(): KType? = tag(ResponseKType::class.java)?.value

fun Request.Builder.setConverter(converter: ResponseConverter): Request.Builder =
    tag(ResponseConverter::class.java, converter)

/**
 * The converter set on the request, else the configured one.
 */
fun Request.converter(): ResponseConverter = tag(ResponseConverter::class.java) ?: NetworkConfig.converter
