/*
 * Empty final class with no fields or methods, holding no state.
 */
package com.ixvelia.welmevel.flightentrance;

public final class FlightEntranceEmpty {
}
