package com.ixvelia.utils

/** The value as a JSON string (JsonUtils' Gson). */
fun toJson(data: Any?): String = JsonUtils.toJson(data)
