package com.ixvelia.welmevel.dns

import app.bridge2.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read

// DNS 解析辅助对象
object IPSelector {
    /**
     * Shared with MsdkDnsResolver, which writes cache, backupCache and ipHealthMap while holding
     * cacheLock's write lock.
     */
    val dnsCache = DnsCache() // DNS 缓存
    val cacheLock = ReentrantReadWriteLock()
    val ipStats = mutableMapOf<String, IPHealthScore>()

    /**
     * Called with (ip, needsResort) when an IP keeps failing to connect, keyed by whoever
     * registered; TracingEventListener calls them under cacheLock's write lock.
     */
    val domainCallbacks = mutableMapOf<String, (String, Boolean) -> Unit>()

    // 在 IO 线程中解析域名
    suspend fun resolveDomain(hostname: String): List<String> = withContext(Dispatchers.IO) {
        // resolveIps blocks on the network, so it runs on the IO dispatcher, not the caller's
        // thread.
        sortByHealth(MsdkDnsResolver.resolveIps(hostname))
    }

    // 根据 IP 健康度排序，返回最优 IP
    fun sortByHealth(ips: ArrayList<String>): List<String> {
        // With the cache off there is no health data, so the resolver's order is kept and nothing
        // is filtered.
        if (!MsdkDnsResolver.cacheEnabled) {
            return ips // 如果缓存未启用，直接返回原始列表
        }

        val cache = dnsCache

        // 获取 IP 的健康度信息
        val ipHealthList = cacheLock.read {
            ips.map { ip ->
                cache.ipHealthMap[ip] ?: IPHealthScore(ip, 0, isFirstDNSResult = false) // 默认分数为 0，失败次数为 0
            }
        }

        // 检查输入数据是否为空或不匹配
        if (ips.isEmpty() || ipHealthList.isEmpty() || ips.size != ipHealthList.size) {
            // The map above yields one entry per IP, so only an empty input reaches this branch;
            // it is returned unchanged.
            AppHelper.logDebug("Dns_Config", "IP和健康度列表不匹配")
            return ips // 返回原始列表
        }

        // 过滤出 consecutiveFailures < 5 的 IP 及其健康度对象
        val filteredResult = ips.zip(ipHealthList) // 将 IP 和健康度对象配对
            .filter { (_, ipHealth) -> ipHealth.consecutiveFailures < 5 } // 过滤连续失败次数小于 5 的
            .map { (ip, ipHealth) -> Pair(ip, ipHealth) } // 保留配对结果

        // 拆分出过滤后的 IP 列表和对应的 IPHealthScore 列表
        val (filteredIps, filteredIpHealthList) = filteredResult.unzip()

        // If every IP has 5 or more consecutive failures, the unfiltered list is returned so
        // callers still get candidates rather than nothing.
        if (filteredIps.isEmpty()) {
            // 所有 IP 失败次数都 >= 5，降级使用全部 IP
            AppHelper.logDebug("Dns_Config", "所有IP都在黑名单中，降级使用全部IP")
            return ips
        }
        // 快速路径：首个 IP 分数 >= 80 且连续失败次数 < 5 时直接返回
        if (filteredIps.isNotEmpty()) {
            // Only the first surviving IP is checked, so its result keeps resolver order: [a(85),
            // b(100)] comes back as [a, b] unsorted. The failure test repeats what the filter
            // already guarantees.
            val topHealth = filteredIpHealthList[0]
            if (topHealth.healthScore >= 80 && topHealth.consecutiveFailures < 5) {
                AppHelper.logDebug("Dns_Config", "使用快速路径返回IP")
                return filteredIps // 返回过滤后的 IP 列表
            }
        }

        // 混合排序：综合分数、首次解析、失败次数和原始索引
        val indexedIps = filteredIps.mapIndexed { index, ip ->
            IndexedIP(ip, index, filteredIpHealthList[index])
        }

        // IPs missing from ipHealthMap get score 0 here and therefore sort last.
        val sortedResult = hybridSort(indexedIps)

        AppHelper.logDebug("Dns_Config", "使用混合排序，结果: ${sortedResult.joinToString()}")
        return sortedResult
    }

    private fun hybridSort(indexedIps: List<IndexedIP>): List<String> {
        // Example: scores a=90, b=100, c=100 (c first-result) give [c, b, a]. Ties fall to the
        // first-result flag, then fewer failures, then original position.
        val sortedData = indexedIps.sortedWith(
            compareBy<IndexedIP>(
                { -it.healthScore.healthScore }, // 分数降序
                { if (it.healthScore.isFirstDNSResult) 0 else 1 }, // 首次解析 IP 优先
                { it.healthScore.consecutiveFailures }, // 失败次数升序
                { it.originalIndex } // 原始索引升序
            )
        )
        return sortedData.map { it.ip }
    }
}
