/*
 * Declares an empty final route class with no fields or methods.
 */
package com.ixvelia.welmevel.flutter.route;

public final class RouteBuilder {}
