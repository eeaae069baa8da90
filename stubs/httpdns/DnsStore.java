// Stand-in for Tencent HTTPDNS's store of its own server addresses (shipped R8-renamed as
// httpdns.DnsStore): keeps the address list the config answer gives, and the channel it is asked on.
package httpdns;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DnsStore {
    private static final DnsStore INSTANCE = new DnsStore();

    /** The lookup options; httpType names the channel (Https, AesHttp or DesHttp). */
    public final Options options = new Options();

    private final List<String> ips = new CopyOnWriteArrayList<>();

    public static DnsStore get() {
        return INSTANCE;
    }

    /** Replaces the server addresses with the given ones. */
    public void setIps(List<String> ips) {
        this.ips.clear();
        this.ips.addAll(ips);
    }

    /** Forgets the server addresses. */
    public void clear() {
        ips.clear();
    }

    public static final class Options {
        public String httpType = "DesHttp";
    }

    private DnsStore() {
    }
}
