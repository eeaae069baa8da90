// Stand-in for Tencent HTTPDNS's lookup service (shipped under the R8-renamed package dnsclient).
// No HTTP DNS server is asked: the host is resolved through the JVM's resolver on every call, and
// the addresses come back split into IPv4 and IPv6 as the service returns them.
package dnsclient;

import com.tencent.msdk.dns.core.IpSet;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class DnsLookupService {

    /** The lookup settings; channel names the HTTP DNS protocol the real service would use. */
    public static final Config config = new Config();

    /**
     * Addresses of the domain, or IpSet.EMPTY when it does not resolve. The channel and the two
     * flags (fall back to the local resolver, look up asynchronously) only matter to the real
     * service, whose answer here is always the local resolver's.
     */
    public static IpSet resolve(String domain, String channel, boolean fallbackToLocal, boolean async) {
        if (domain == null || domain.isEmpty()) {
            return IpSet.EMPTY;
        }
        try {
            InetAddress[] addresses = InetAddress.getAllByName(domain);
            String[] ips = new String[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                ips[i] = addresses[i].getHostAddress();
            }
            return new IpSet(ips);
        } catch (UnknownHostException e) {
            return IpSet.EMPTY;
        }
    }

    public static final class Config {
        public String channel = "DesHttp";
    }

    private DnsLookupService() {
    }
}
