/*
 * Holds the minimum gap and the loop period for preloading, both used as milliseconds by
 * PreloadDispatcher, with equality, hashing and text built from the two fields.
 */
package com.ixvelia.welmevel.preloaddispatcher;

public final class PreloadConfig {
    // 表示触发预加载的最小时间间隔
    public long minTime;
    // 循环预加载的间隔
    public long maxTime;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PreloadConfig)) {
            return false;
        }
        PreloadConfig other = (PreloadConfig) o;
        if (this.minTime != other.minTime) {
            return false;
        }
        return this.maxTime == other.maxTime;
    }
    @Override
    public final int hashCode() {
        // Hash is hash(minTime) * 31 + hash(maxTime), so minTime 1 and maxTime 2 give 31 + 2 = 33.
        int i = Long.hashCode(this.minTime) * 31;
        return Long.hashCode(this.maxTime) + i;
    }
    @Override
    public final String toString() {
        return "Config(minTime=" + this.minTime + ", maxTime=" + this.maxTime + ")";
    }
}
