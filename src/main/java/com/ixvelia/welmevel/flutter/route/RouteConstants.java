/*
 * Empty final class in the route package, declaring no constants or members.
 */
package com.ixvelia.welmevel.flutter.route;

public final class RouteConstants {}
