package com.ixvelia.welmevel.network.dns;

/** Switches of this DNS module; the hybrid sort stays off until the DNS strategy turns it on. */
public final class DnsSwitches {
    public static boolean hybridSortEnabled = false;

    private DnsSwitches() {
    }
}
