/*
 * Reorders candidate IPs by their recorded health. Each IP is looked up in the shared healthStore,
 * with a default entry if it is absent. IPs with five or more consecutive failures are dropped,
 * and the survivors are sorted by a chain of four keys. It returns early, without sorting, when
 * the switch is off, the input is empty, every IP is dropped, or the first survivor's success rate
 * is at least 80.
 */
package com.ixvelia.welmevel.network.dns;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.proxy.Logger;

public final class IPSelector {

    public static final HostHealthStore healthStore = new HostHealthStore();
    public static final ReentrantReadWriteLock cacheLock = new ReentrantReadWriteLock();
    public static final LinkedHashMap hostCache = new LinkedHashMap<>();

    /**
     * Several branches return the caller's own list object unchanged, so a caller that later
     * mutates the result also mutates its input.
     */
    public static final List<String> hybridSort(ArrayList<String> ips) {
        if (!DnsSwitches.hybridSortEnabled) {
            return ips;
        }

        // 1. 获取所有IP的健康度信息，没有记录的IP使用默认健康度
        List<DnsHealthEntry> healthDataList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ips, 10));
        for (String ip : ips) {
            DnsHealthEntry health = (DnsHealthEntry) healthStore.healthByIp.get(ip);
            if (health == null) {
                // The default entry is not saved back to healthStore, so an unseen IP gets a fresh
                // entry on every call.
                health = new DnsHealthEntry(ip, 0, 0, false, 20);
            }
            healthDataList.add(health);
        }

        // 2. 参数校验
        if (ips.isEmpty() || healthDataList.isEmpty() || ips.size() != healthDataList.size()) {
            Logger.log("Dns_Config", "IP和健康度列表不匹配");
            //健康度列表与IP列表不对应时，无法进行排序，直接返回原始IP列表
            return ips;
        }

        // 3. 分离白名单和黑名单IP
        List<String> nonBlacklistedIps = new ArrayList<>();
        List<DnsHealthEntry> nonBlacklistedHealth = new ArrayList<>();

        for (int i = 0; i < ips.size(); i++) {
            String ip = ips.get(i);
            DnsHealthEntry health = healthDataList.get(i);

            // 连续失败5次及以上视为黑名单
            if (health.consecutiveFailures < 5) {
                nonBlacklistedIps.add(ip);
                nonBlacklistedHealth.add(health);
            }
        }

        // 如果所有IP都在黑名单中，降级使用全部IP
        if (nonBlacklistedIps.isEmpty()) {
            Logger.log("Dns_Config", "所有IP都在黑名单中，降级使用全部IP");
            return ips;
        }

        // 4. 创建快速路径条件检查
        // 如果第一个(首选)IP成功率高且无连续失败，直接使用它
        if (!nonBlacklistedIps.isEmpty() && nonBlacklistedIps.size() > 0) {
            DnsHealthEntry firstIpHealth = nonBlacklistedHealth.get(0);
            if (firstIpHealth.successRate >= 80 && firstIpHealth.consecutiveFailures < 5) {
                Logger.log("Dns_Config", "使用快速路径返回IP");
                return nonBlacklistedIps;
            }
        }

        // 5. 混合排序算法
        List<IpEntry> sortedData = new ArrayList<>();
        for (int i = 0; i < nonBlacklistedIps.size(); i++) {
            sortedData.add(new IpEntry(nonBlacklistedIps.get(i), i, nonBlacklistedHealth.get(i)));
        }

        // 应用排序规则
        sortedData = CollectionsKt.sortedWith(sortedData, ComparisonsKt.compareBy(new Function1[]{
                NegatedLatency.INSTANCE,
                new IndexIfIsolated(sortedData),
                new WithinLatencyWindow(sortedData),
                ValidUnderLatency.INSTANCE
        }));

        // 6. 返回最终排序结果
        List<String> result = CollectionsKt.map(sortedData, idx -> idx.ip);
        Logger.log("Dns_Config", "使用混合排序，结果: " + CollectionsKt.joinToString(result, ", ", "", "", -1, "...", null));
        return result;
    }
}
