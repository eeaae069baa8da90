// Stand-in for the Tencent HTTPDNS resolver (MSDKDnsResolver, R8-renamed into package httpdns):
// keeps the config TEOApplication initialises it with; lookups in this build go through the JVM's
// resolver.
package httpdns;

import android.content.Context;

import com.tencent.msdk.dns.core.rest.share.g;

public final class DnsResolver {
    private static final DnsResolver INSTANCE = new DnsResolver();

    public Context context;
    public g config;

    public static DnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context, g config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }
}
