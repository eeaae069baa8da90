/*
 * Holder class that cannot be created, because its only constructor is private.
 */
package com.ixvelia.welmevel.indicator;

public final class IndicatorResources {

    private IndicatorResources() {
    }

}
