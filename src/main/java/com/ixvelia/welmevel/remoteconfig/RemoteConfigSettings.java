/*
 * Describes fixed remote config settings with no fields: every instance equals every other, hashes
 * to the same constant and prints the same retry count, retry interval and timeout.
 */
package com.ixvelia.welmevel.remoteconfig;

/**
 * 远程配置
 */
public final class RemoteConfigSettings {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RemoteConfigSettings)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The constant works out as ((3 * 31) + 30000) * 31 + 15000 = 947883.
        int i = Integer.hashCode(3) * 31;
        int i1 = (Long.hashCode(30000L) + i) * 31;
        return Long.hashCode(15000L) + i1;
    }

    @Override
    public final String toString() {
        return "RemoteConfigSettings(maxRetryTime=3, retryInterval=30000, timeoutTime=15000)";
    }
}
