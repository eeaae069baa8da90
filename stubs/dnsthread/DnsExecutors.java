// Stand-in for Tencent HTTPDNS's executor holder (R8-renamed package dnsthread): the counter that
// numbers its worker threads.
package dnsthread;

import java.util.concurrent.atomic.AtomicInteger;

public final class DnsExecutors {
    private DnsExecutors() {
    }

    public static final AtomicInteger threadCount = new AtomicInteger();
}
