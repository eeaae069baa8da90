// Stand-in for a shrunk (R8-renamed) type that R8 placed under io.flutter.plugin.platform.c_2; it
// is the Tencent HTTPDNS config builder (DnsConfig.Builder), used by TEOApplication. Fields as the
// caller sets them: a = log level, b = timeout in ms, c = DNS id, d = DNS key, e = token,
// f = set of host items; c(domains) names the domains to look up ahead; b() builds the config.
package io.flutter.plugin.platform;

import com.tencent.msdk.dns.core.rest.share.g;

import java.util.Set;

public class c_2 {
    public int a;
    public int b;
    public String c;
    public String d;
    public String e;
    public Set<?> f;
    private String[] preLookupDomains = new String[0];

    public c_2 c(String... domains) {
        preLookupDomains = domains.clone();
        return this;
    }

    public g b() {
        g config = new g();
        config.a = c;
        config.b = d;
        config.c = e;
        config.logLevel = a;
        config.timeoutMills = b;
        config.hostItems = f;
        config.preLookupDomains = preLookupDomains;
        return config;
    }
}
