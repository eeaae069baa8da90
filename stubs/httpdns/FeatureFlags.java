// Stand-in for Tencent HTTPDNS's service state (shipped R8-renamed as httpdns.FeatureFlags): the
// context and initialised flag DnsResolver.init sets, the switches the config answer turns on, and
// the hosts the config is fetched from. The hosts come from the setting httpdns.config.hosts
// (comma separated, default localhost); the SDK's own servers are never called.
package httpdns;

import android.content.Context;

public final class FeatureFlags {
    public static volatile Context context;

    public static volatile boolean initialized;

    public static final DnsState dnsState = new DnsState();

    public static final String[] httpHosts = hosts();

    public static final String[] httpsHosts = hosts();

    /** Two entries, as the config fetch alternates between a first and a second server. */
    private static String[] hosts() {
        String[] given = System.getProperty("httpdns.config.hosts", "localhost").split(",");
        return new String[] {given[0].trim(), given[given.length - 1].trim()};
    }

    /** Whether the service reports its logs and resolves domains, as the config answer says. */
    public static final class DnsState {
        public volatile boolean logEnabled;
        public volatile boolean domainEnabled;
    }

    private FeatureFlags() {
    }
}
