/*
 * Has no members, and its private constructor blocks creating instances from outside.
 */
package com.ixvelia.immersion;

public final class ImmersionResources {

    private ImmersionResources() {

    }

}
