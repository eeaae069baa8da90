/*
 * Immutable pair of flags for one page load, whether it succeeded and whether more pages remain,
 * compared, hashed and printed by both flags.
 */
package com.ixvelia.welmevel.home.controller;

public final class LoadResult {
    public final boolean success;
    public final boolean hasMore;

    public LoadResult(boolean success, boolean hasMore) {
        this.success = success;
        this.hasMore = hasMore;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadResult)) {
            return false;
        }
        LoadResult loadResult = (LoadResult) obj;
        return this.success == loadResult.success && this.hasMore == loadResult.hasMore;
    }

    @Override
    public final int hashCode() {
        // Equal flags give equal hashes. For example, success true and hasMore false gives 1231
        // times 31 plus 1237, which is 39398.
        return Boolean.hashCode(this.hasMore) + (Boolean.hashCode(this.success) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("LoadResult(success=").append(this.success)
                .append(", hasMore=").append(this.hasMore).append(')').toString();
    }
}
