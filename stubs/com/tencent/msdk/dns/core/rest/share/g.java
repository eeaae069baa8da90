// Stand-in for a shrunk (R8-renamed) Tencent HTTPDNS type, com.tencent.msdk.dns.core.rest.share.g:
// the built DNS config. Project code reads a = DNS id, b = DNS key, c = token; the builder
// (io.flutter.plugin.platform.c_2) also fills the log level, timeout and domains.
package com.tencent.msdk.dns.core.rest.share;

import java.util.Set;

public class g {
    public String a;
    public String b;
    public String c;
    public int logLevel;
    public int timeoutMills;
    public Set<?> hostItems;
    public String[] preLookupDomains;
}
