/*
 * Wraps one FlightEntranceActivity reference, set at construction and never reassigned.
 */
package com.ixvelia.welmevel.flightentrance;

public final class FlightEntranceHolder {
    public final FlightEntranceActivity activity;

    public FlightEntranceHolder(FlightEntranceActivity flightEntranceActivity) {
        this.activity = flightEntranceActivity;
    }
}
