// Stand-in for Tencent HTTPDNS's lookup parameters (R8-renamed into app.task): what one lookup
// asks for, built by LookupParamsBuilder.
package app.task;

import android.content.Context;

public final class LookupParams {
    public Context context;
    public String domain;
    public int timeout;
    public Object deviceInfo;
    public String dnsId;
    public String dnsKey;
    public boolean blocking;
    public boolean preLookup;
    public boolean netChangeLookup;
}
