// Stand-in for a shrunk (R8-renamed) Tencent HTTPDNS type, com.tencent.msdk.dns.core.rest.share.e_2:
// the REST DNS resolver with its result cache e. No HTTP DNS server is asked here: a host missing
// from the cache is looked up through the JVM's resolver (InetAddress) and the answer is cached.
package com.tencent.msdk.dns.core.rest.share;

import com.tencent.msdk.dns.core.LookupResult;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class e_2 {
    public final Cache e = new Cache();

    /** Cached result for the host, or a fresh lookup; null when the host does not resolve. */
    public LookupResult b(String hostname) {
        if (hostname == null || hostname.isEmpty()) {
            return null;
        }
        LookupResult cached = e.get(hostname);
        if (cached != null) {
            return cached;
        }
        long start = System.currentTimeMillis();
        InetAddress[] addresses;
        try {
            addresses = InetAddress.getAllByName(hostname);
        } catch (UnknownHostException ex) {
            return null;
        }
        String[] ips = new String[addresses.length];
        for (int i = 0; i < addresses.length; i++) {
            ips[i] = addresses[i].getHostAddress();
        }
        AbsRestDns.Statistics stat = new AbsRestDns.Statistics();
        stat.ips = ips;
        stat.costTimeMills = System.currentTimeMillis() - start;
        LookupResult result = new LookupResult(ips, stat);
        e.put(hostname, result);
        return result;
    }

    public static final class Cache {
        private final Map<String, LookupResult> results = new ConcurrentHashMap<>();

        public LookupResult get(String hostname) {
            return results.get(hostname);
        }

        public void put(String hostname, LookupResult result) {
            results.put(hostname, result);
        }

        public void evict(String hostname) {
            results.remove(hostname);
        }
    }
}
