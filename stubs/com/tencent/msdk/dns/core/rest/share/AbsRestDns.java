// Stand-in for Tencent HTTPDNS com.tencent.msdk.dns.core.rest.share.AbsRestDns: only its nested
// Statistics record, whose address list project code replaces.
package com.tencent.msdk.dns.core.rest.share;

public abstract class AbsRestDns {

    public static class Statistics {
        public String[] ips = new String[0];
        public long costTimeMills;
    }
}
