// Stand-in for Tencent HTTPDNS's lookup parameter builder (R8-renamed into app.task).
package app.task;

import android.content.Context;

public final class LookupParamsBuilder {
    private final LookupParams params = new LookupParams();
    // The caller's lookup mode; the stand-in always resolves at once through the JVM.
    public boolean blocking;
    public boolean preLookup;
    public boolean netChangeLookup;

    public LookupParamsBuilder domain(String domain) {
        params.domain = domain;
        return this;
    }

    // The HTTP DNS server's settings (app context, timeout, device, account id and key): the
    // stand-in asks no server, so they are not kept.
    public LookupParamsBuilder context(Context context) { return this; }

    public LookupParamsBuilder timeout(int timeout) { return this; }

    public LookupParamsBuilder deviceInfo(Object deviceInfo) { return this; }

    public LookupParamsBuilder dnsId(String dnsId) { return this; }

    public LookupParamsBuilder dnsKey(String dnsKey) { return this; }

    public LookupParams build() {
        return params;
    }
}
