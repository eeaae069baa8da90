/*
 * Declares no members; only the implicit public no-argument constructor exists.
 */
package com.ixvelia.location;

public final class LocationUtil {
}
