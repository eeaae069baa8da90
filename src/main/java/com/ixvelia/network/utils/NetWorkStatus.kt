package com.ixvelia.network.utils

/**
 * Kind of the active network connection.
 */
enum class NetWorkStatus {
    NONE,
    MOBILE,
    WIFI,
    OTHER
}
