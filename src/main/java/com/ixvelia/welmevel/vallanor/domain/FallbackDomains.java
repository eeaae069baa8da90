/*
 * Wraps a list of domains as a value. equals, hashCode and toString all delegate to that list, so
 * two instances holding equal lists in the same order are equal.
 */
package com.ixvelia.welmevel.vallanor.domain;

import java.util.ArrayList;

import common.ClampUtils;

public final class FallbackDomains extends ClampUtils {
    /**
     * The raw ArrayList is stored as given, so later changes to it alter equality and the hash.
     */
    public final ArrayList domains;

    public FallbackDomains(ArrayList arrayList) {
        this.domains = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FallbackDomains)) {
            return false;
        }
        FallbackDomains fallbackDomains = (FallbackDomains) obj;
        return this.domains.equals(fallbackDomains.domains);
    }

    @Override
    public final int hashCode() {
        return this.domains.hashCode();
    }

    @Override
    public final String toString() {
        return "Fallback(domains=" + this.domains + ")";
    }
}
