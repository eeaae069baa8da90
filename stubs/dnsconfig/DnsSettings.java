// Stand-in for Tencent HTTPDNS's settings holder (R8-renamed package dnsconfig): the application
// context and the configured DNS id, key and timeout.
package dnsconfig;

import android.content.Context;

public final class DnsSettings {
    private DnsSettings() {
    }

    public static volatile Context appContext;
    public static volatile Config config = new Config();

    public static final class Config {
        public int timeout = 2000;
        public String dnsId;
        public String dnsKey;
    }
}
