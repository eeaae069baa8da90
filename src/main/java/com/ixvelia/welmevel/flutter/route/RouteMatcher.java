/*
 * Empty final class in the route package with no members to call.
 */
package com.ixvelia.welmevel.flutter.route;

public final class RouteMatcher {}
