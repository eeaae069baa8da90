/*
 * Holder class that cannot be created, because its only constructor is private.
 */
package com.ixvelia.welmevel.ip;

public final class IpResources {

    private IpResources() {
    }

}
