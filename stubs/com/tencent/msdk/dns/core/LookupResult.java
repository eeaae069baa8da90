// Stand-in for Tencent HTTPDNS com.tencent.msdk.dns.core.LookupResult: the addresses of one lookup
// with the statistics of the lookup that produced them.
package com.tencent.msdk.dns.core;

public final class LookupResult {
    public final IpSet ipSet;
    public final Object stat;

    public LookupResult(String[] ips, Object stat) {
        this.ipSet = new IpSet(ips);
        this.stat = stat;
    }
}
