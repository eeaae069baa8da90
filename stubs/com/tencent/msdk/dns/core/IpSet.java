// Stand-in for Tencent HTTPDNS com.tencent.msdk.dns.core.IpSet: the addresses found for a host,
// all of them and split into IPv4 and IPv6.
package com.tencent.msdk.dns.core;

import java.util.ArrayList;
import java.util.List;

public final class IpSet {
    public static final IpSet EMPTY = new IpSet(new String[0]);

    public final String[] ips;
    public final String[] v4Ips;
    public final String[] v6Ips;

    /** Addresses containing ':' count as IPv6, the others as IPv4. */
    public IpSet(String[] ips) {
        this.ips = ips;
        List<String> v4 = new ArrayList<>();
        List<String> v6 = new ArrayList<>();
        for (String ip : ips) {
            if (ip == null) {
                continue;
            }
            (ip.indexOf(':') >= 0 ? v6 : v4).add(ip);
        }
        v4Ips = v4.toArray(new String[0]);
        v6Ips = v6.toArray(new String[0]);
    }
}
