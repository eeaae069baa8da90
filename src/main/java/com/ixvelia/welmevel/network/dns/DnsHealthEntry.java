package com.ixvelia.welmevel.network.dns;

/**
 * Health record of one IP: its success rate (0-100) and consecutive connect failures (5 or more
 * blacklist it), whether it came from the first resolution (valid) and the score the hybrid sort
 * compares (rtt).
 */
public final class DnsHealthEntry {
    public final String ip;
    public int successRate;
    public int consecutiveFailures;
    public final boolean valid;
    public int rtt;

    public DnsHealthEntry(String ip, int successRate, int consecutiveFailures, boolean valid, int rtt) {
        this.ip = ip;
        this.successRate = successRate;
        this.consecutiveFailures = consecutiveFailures;
        this.valid = valid;
        this.rtt = rtt;
    }
}
