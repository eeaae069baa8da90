package com.aldabex.mobile.fortersdk

/** The SDK's domains that have an alternative host in its DNS records (SdkSingleton.lazySignals). */
enum class L3_2 {
    ALDABEX_API,
    CONFIG
}
