package com.ixvelia.welmevel.network.dns;

import java.util.LinkedHashMap;
import java.util.Map;

/** The health records of the IPs seen so far, by IP. */
public final class HostHealthStore {
    public final Map<String, DnsHealthEntry> healthByIp = new LinkedHashMap<>();
}
