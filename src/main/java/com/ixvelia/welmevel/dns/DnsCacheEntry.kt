/*
 * Records one domain's resolved IPs, refresh time and ten-minute default lifetime.
 */
package com.ixvelia.welmevel.dns

data class DnsCacheEntry(
    val domain: String,
    val ips: ArrayList<String>,//域名对应的ip列表
    val timestamp: Long,//缓存更新时间
    val ttl: Long = 10 * 60 * 1000 // 缓存有效期：10分钟
)
