// Stand-in for Tencent HTTPDNS's beacon reporter (R8-renamed package dnsreport): events go to the
// Android log under the SDK's tag instead of the SDK's beacon service.
package dnsreport;

import com.tencent.msdk.dns.core.LookupResult;

import dnslog.Logger;

import java.util.Arrays;
import java.util.Map;

public final class DnsReporter {
    private DnsReporter() {
    }

    public static volatile Config config = new Config();

    public static final class Config {
        public String channel = "";
    }

    public static void reportLookup(String event, LookupResult result) {
        Logger.info("%s %s", event, Arrays.toString(result.ipSet.ips));
    }

    public static void addCommonParams(Map<String, String> params) {
        params.put("sdk_channel", config.channel);
    }

    public static void report(String event, Map<String, String> params) {
        Logger.info("%s %s", event, params);
    }
}
