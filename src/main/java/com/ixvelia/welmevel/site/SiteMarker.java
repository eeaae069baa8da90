/*
 * Empty final class with no fields, methods or explicit constructor.
 */
package com.ixvelia.welmevel.site;

public final class SiteMarker {
}
