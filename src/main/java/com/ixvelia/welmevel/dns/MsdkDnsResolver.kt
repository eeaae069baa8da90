/*
 * Resolves a domain through the MSDK lookup service into at most one IPv4 and one IPv6 address
 * and, when caching is on, refreshes the DnsCache shared through IPSelector. resolveIps first
 * scores the addresses under IPSelector's read lock. It then takes the write lock to back up the
 * old entry, store the new one and write fresh scores into ipHealthMap. updateHealthScores only
 * computes scores from the current map and leaves writing them back to its caller.
 */
package com.ixvelia.welmevel.dns

import android.util.Log
import app.bridge2.AppHelper
import com.tencent.msdk.dns.core.IpSet
import dnsclient.ConstantFactory
import dnsclient.DnsLookupService
import dnslog.Logger

// 腾讯MSDKDNS解析器
object MsdkDnsResolver {
    val logBuffer = StringBuilder("")

    /**
     * Returns the parsed addresses, IPv4 first; an empty list means the lookup failed or found no
     * records, while cache-refresh exceptions are rethrown.
     */
    fun resolveIps(domain: String): ArrayList<String> {
        AppHelper.logDebug("Dns_Config", "getAddrByName")
        // 获取域名对应的 IP 列表
        // 取第一个 IPv4 与第一个 IPv6 记录，在无记录时使用 "0" 占位
        ConstantFactory.getInstance()
        Logger.debug("MSDKDnsResolver.getAddrByName() called.")
        val ipSet = try {
            DnsLookupService.resolve(domain, DnsLookupService.config.channel, true, false)
        } catch (e: Exception) {
            Logger.error("exception: %s", e)
            // A lookup exception becomes an empty result, so the method returns an empty list
            // instead of failing.
            IpSet.EMPTY
        }
        // 列表为空时使用 "0"
        val v4First = if (ipSet.v4Ips.isNullOrEmpty()) "0" else ipSet.v4Ips[0]
        val v6First = if (ipSet.v6Ips.isNullOrEmpty()) "0" else ipSet.v6Ips[0]
        val combined = "$v4First;$v6First"
        val parts = combined.split(";")
        val ips = ArrayList<String>().apply {
            parts.forEach { part ->
                if (part.isNotBlank() && part != "0") add(part)
            }
        }

        if(cacheEnabled) {
            // 刷新 DNS 缓存
            val dnsCache = IPSelector.dnsCache
            try {
                // 优先保留原有分数和失败统计，仅基于解析结果生成带分数的列表
                val healthScoredIps = IPSelector.cacheLock.readLock().let { lock ->
                    lock.lock()
                    try {
                        // Run under the read lock only to learn which addresses pass validation;
                        // the resulting IPs, in input order, become the cache entry, and their
                        // scores are recomputed under the write lock.
                        updateHealthScores(ips, dnsCache)
                    } finally {
                        lock.unlock()
                    }
                }
                // 准备最终要写入的数据结构（先备份，再在临界区内替换）
                val cache = dnsCache.cache
                val newIps = ArrayList<String>(healthScoredIps.size).apply {
                    healthScoredIps.forEach { add(it.ip) }
                }
                val newEntry = DnsCacheEntry(
                    domain = domain, ips = newIps, timestamp = System.currentTimeMillis()
                )
                val cachedEntry = cache[domain]

                //当前线程在进入写锁之前完全释放所有读锁
                val cacheLock = IPSelector.cacheLock
                //更新缓存
                val writeLock = cacheLock.writeLock()
                // ReentrantReadWriteLock cannot upgrade a read lock to a write lock, so a thread
                // still holding read locks would block forever on writeLock.lock(); they are
                // released first and counted for restoring.
                val readLock = cacheLock.readLock()
                // 记录当前线程已持有的读锁次数，用于后续恢复
                val readHoldCount = if (cacheLock.writeHoldCount == 0) cacheLock.readHoldCount else 0
                // 释放当前线程的所有读锁，消除读锁重入问题
                repeat(readHoldCount) {
                    readLock.unlock()
                }


                // 1) 加写锁更新 cache/backupCache
                writeLock.lock()
                try {
                    val previousEntry = cache[domain]
                    if (previousEntry != null) {
                        dnsCache.backupCache[domain] = previousEntry
                    }
                    cache[domain] = newEntry
                    // 2) 更新健康映射
                    val updatedHealthList = updateHealthScores(newIps, dnsCache)
                    // Recomputed under the write lock against the current map, so each refresh
                    // lowers a known IP's score by 10% down to the floor of 60.
                    for (h in updatedHealthList) {
                        dnsCache.ipHealthMap[h.ip] = h
                    }
                } finally {
                    // 恢复当前线程的读锁持有状态
                    repeat(readHoldCount) {
                        // Read locks are retaken before the write lock is released, a downgrade
                        // the lock permits, so the caller's read holds are unchanged on exit.
                        readLock.lock()
                    }
                    writeLock.unlock()
                }
                AppHelper.logDebug("Dns_Config", "刷新缓存成功: $domain -> ${newIps.joinToString()}")
            } catch (e: Exception) {
                Log.e("Dns_Config", "刷新缓存失败: $domain", e)
                throw e
            }
        }
        val logString = "腾讯dns-domain:$domain ip: $ips"
        synchronized(logBuffer) {
            // Nothing drains the buffer, so it starts over past 64K characters.
            if (logBuffer.length > 64 * 1024) logBuffer.setLength(0)
            logBuffer.append("$logString").append("\n")
        }
        return ips
    }

    // IP 格式验证（IPv4/IPv6）未通过的地址不参与健康度与后续逻辑
    fun updateHealthScores(
        ips: ArrayList<String>,
        cache: DnsCache,
    ): List<IPHealthScore> {
        val ipRegex =
            "^((25[0-5]|2[0-4][0-9]|[01]?[0-9]{1,2})\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9]{1,2})$".toRegex()
        // Accepts eight full groups, forms compressed with ::, and ::ffff: followed by a dotted
        // IPv4 address.
        val ipv6Regex =
            "^(([0-9a-fA-F]{1,4}:){7}[0-9a-fA-F]{1,4}|(([0-9a-fA-F]{1,4}:){0,6}[0-9a-fA-F]{1,4})?::(([0-9a-fA-F]{1,4}:){0,6}[0-9a-fA-F]{1,4})?|::[fF]{4}:((25[0-5]|2[0-4][0-9]|[01]?[0-9]{1,2})\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9]{1,2}))$".toRegex()

        val validIps = ArrayList<String>().apply {
            ips.forEach { ip ->
                if (ip.isNotBlank() && ip != "0" && (ipRegex.matches(ip) || ipv6Regex.matches(ip))) {
                    add(ip)
                }
            }
        }

        // 处理 IP 列表为空的情况
        if (validIps.isEmpty()) {
            AppHelper.logDebug("Dns_Config", "没有有效的IP")
            return emptyList()
        }

        // 更新健康度
        val ipHealthMap = cache.ipHealthMap
        // 首次解析判定：若健康映射中没有任何 IP 出现在当前 validIps 内，则视为“首次解析”。
        val hasPreviousSnapshot = ipHealthMap.values.any { it.ip in validIps }
        val isFirstDNSResult = !hasPreviousSnapshot
        // In every branch the stored first-result flag marks index 0 in the list;
        // consecutiveFailures carries over only for IPs already in the map.
        return validIps.mapIndexed { i, ip ->
            val existingHealth = ipHealthMap[ip]
            // On a first result, [a, b] scores 100 and 90; an IP new to the map scores 80; a known
            // IP at 85 becomes 76, and one at 60 decays to 54 and is raised to 60.
            val newScore = when {
                // 首次解析：按照返回顺序赋予分数，第一个 100，其余 90
                isFirstDNSResult -> {
                    val score = if (i == 0) 100 else 90
                    IPHealthScore(ip, score, 0, i == 0)
                        .also {
                            AppHelper.logDebug(
                                "Dns_Config",
                                "首次解析IP: $ip, 初始分数: ${it.healthScore}"
                            )
                        }
                }
                existingHealth == null -> {
                    AppHelper.logDebug("Dns_Config", "新增IP: $ip, 初始分数: 80")
                    IPHealthScore(ip, 80, 0, i == 0)
                }

                else -> {
                    // 后续解析时基于前一次健康度进行 10% 衰减，并设置下限 60
                    val decayed = (existingHealth.healthScore * 0.9).toInt()
                    val starting = if (decayed < 60) 60 else decayed
                    AppHelper.logDebug("Dns_Config", "继承IP健康度: $ip, 旧分数: ${existingHealth.healthScore}, 继承后: $starting")
                    IPHealthScore(
                        ip,
                        starting,
                        existingHealth.consecutiveFailures,
                        i == 0
                    )
                }
            }
            //更新ipHealthMap在调用者处处理
            newScore
        }
    }

    /**
     * When false, resolveIps skips the cache refresh and IPSelector.sortByHealth returns lists
     * unsorted.
     */
    var cacheEnabled: Boolean = false
}
