/*
 * Holder class that cannot be created, because its only constructor is private.
 */
package com.ixvelia.welmevel.initialize;

public final class InitializeResources {

    private InitializeResources() {
    }

}
