package com.ixvelia.welmevel.dns

// 缓存数据类
data class DnsCache(
    val cache: MutableMap<String, DnsCacheEntry> = mutableMapOf(),
    val backupCache: MutableMap<String, DnsCacheEntry> = mutableMapOf(),
    val ipHealthMap: MutableMap<String, IPHealthScore> = mutableMapOf()
)
