package com.ixvelia.welmevel.flutterchannel

/**
 * 格式化频道名称的函数。
 * 名称包含 "/" 时，取拆分后的一段。
 *
 * @return 格式化后的频道名称。
 */
fun String?.formatChannelName(): String? {
    var formatChannelName = this
    // Null, empty, or names without "/" come back unchanged.
    if (formatChannelName.isNullOrEmpty() || !formatChannelName.contains("/")) {
        return formatChannelName
    }

    try {
        // Only the first segment is kept, so "com.ixvelia.welmevel/method/auth" becomes
        // "com.ixvelia.welmevel".
        formatChannelName = formatChannelName.split("/").firstOrNull() ?: formatChannelName
    } catch (e: Exception) {
    }

    return formatChannelName
}
