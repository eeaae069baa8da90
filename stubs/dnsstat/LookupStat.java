// Stand-in for Tencent HTTPDNS's lookup statistics (R8-renamed package dnsstat): the domain, the
// network it was looked up on and the detail of the answer.
package dnsstat;

public final class LookupStat {
    public String domain;
    public String netType = "";
    public int netStack;
    public final Detail detail = new Detail();

    public static final class Detail {
        public int errorCode;
        public String errorMsg = "";
        public String[] ips = new String[0];
        public int ttl;
        public String clientIp = "";
        public long costTimeMills;
        public int retryTimes;
        public int statusCode;
    }
}
