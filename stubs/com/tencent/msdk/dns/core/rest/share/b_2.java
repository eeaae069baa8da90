// Stand-in for a shrunk (R8-renamed) Tencent HTTPDNS type, com.tencent.msdk.dns.core.rest.share.b_2:
// the base of the HTTP DNS request kinds. b is the query suffix appended to every request URL
// (ask for the TTL of each answer); a() is the port a kind connects to.
package com.tencent.msdk.dns.core.rest.share;

public abstract class b_2 {
    public static String b = "&ttl=1";

    public abstract int a();
}
