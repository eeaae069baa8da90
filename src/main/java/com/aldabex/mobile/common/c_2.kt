package com.aldabex.mobile.common

/**
 * The HTTP method of an SDK request (network.BaseRequest2): GET reads the response, POST first
 * writes the request's JSON body. The dispatcher tells them apart by ordinal (POST is 1).
 */
enum class c_2 {
    GET,
    POST
}
