package com.aldabex.mobile.fortersdk

/** Thrown when a system service the SDK needs (named by serviceName) is not available. */
class l4_2(val serviceName: String) : Exception("$serviceName is not available")
