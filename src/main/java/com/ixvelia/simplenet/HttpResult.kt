package com.ixvelia.simplenet

data class HttpResult(
    val code: Int,
    val body: String?,
    val message: String?
)
