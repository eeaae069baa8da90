/*
 * Has no members, and its private constructor blocks creating instances from outside.
 */
package com.ixvelia.location;

public final class LocationResources {

    private LocationResources() {

    }

}
