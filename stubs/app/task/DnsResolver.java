// Stand-in for Tencent HTTPDNS's lookup entry (R8-renamed into app.task). No HTTP DNS server is
// asked: the domain is resolved through the JVM's resolver and the statistics record the outcome
// (error code 0 on success, 1 when the domain does not resolve).
package app.task;

import com.tencent.msdk.dns.core.LookupResult;

import dnsstat.LookupStat;

import java.net.InetAddress;

public final class DnsResolver {
    private DnsResolver() {
    }

    public static LookupResult lookup(LookupParams params) {
        LookupStat stat = new LookupStat();
        stat.domain = params.domain;
        long start = System.currentTimeMillis();
        String[] ips = new String[0];
        try {
            InetAddress[] addresses = InetAddress.getAllByName(params.domain);
            ips = new String[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                ips[i] = addresses[i].getHostAddress();
            }
        } catch (Exception e) {
            stat.detail.errorCode = 1;
            stat.detail.errorMsg = String.valueOf(e);
        }
        stat.detail.ips = ips;
        stat.detail.costTimeMills = System.currentTimeMillis() - start;
        return new LookupResult(ips, stat);
    }
}
