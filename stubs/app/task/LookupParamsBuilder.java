// Stand-in for Tencent HTTPDNS's lookup parameter builder (R8-renamed into app.task).
package app.task;

import android.content.Context;

public final class LookupParamsBuilder {
    private final LookupParams params = new LookupParams();
    public boolean blocking;
    public boolean preLookup;
    public boolean netChangeLookup;

    public LookupParamsBuilder context(Context context) {
        params.context = context;
        return this;
    }

    public LookupParamsBuilder domain(String domain) {
        params.domain = domain;
        return this;
    }

    public LookupParamsBuilder timeout(int timeout) {
        params.timeout = timeout;
        return this;
    }

    public LookupParamsBuilder deviceInfo(Object deviceInfo) {
        params.deviceInfo = deviceInfo;
        return this;
    }

    public LookupParamsBuilder dnsId(String dnsId) {
        params.dnsId = dnsId;
        return this;
    }

    public LookupParamsBuilder dnsKey(String dnsKey) {
        params.dnsKey = dnsKey;
        return this;
    }

    public LookupParams build() {
        params.blocking = blocking;
        params.preLookup = preLookup;
        params.netChangeLookup = netChangeLookup;
        return params;
    }
}
