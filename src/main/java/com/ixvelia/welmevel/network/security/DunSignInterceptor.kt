package com.ixvelia.welmevel.network.security

import com.qualerel.secguard.DunCode
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Signs each request with the risk SDK, as the SDK's own requests are signed: "user-dun" is
 * DunCode.sign over the URL and the body (the SDK reads its first 4096 bytes), "sec-token" the
 * SDK's security token. It runs before the encryption interceptor, so the plain body is signed.
 * DunCode.sign answers "" for a URL outside its whitelist or before its init; an empty value
 * adds no header.
 */
class DunSignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body?.let { Buffer().also(it::writeTo).readByteArray() }
        val sign = DunCode.sign(request.url.toString(), body).orEmpty()
        val token = DunCode.getSecurityToken().orEmpty()
        val builder = request.newBuilder()
        if (sign.isNotEmpty()) builder.header("user-dun", sign)
        if (token.isNotEmpty()) builder.header("sec-token", token)
        return chain.proceed(builder.build())
    }
}
