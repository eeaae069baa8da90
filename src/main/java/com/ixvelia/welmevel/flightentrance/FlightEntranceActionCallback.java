/*
 * NoArgFunction holding actions for a UniversalDialog on FlightEntranceActivity, with the action
 * picked by classId. Case 0 sends a click report with the localized got-it text and dismisses the
 * dialog. Case 1 dismisses and opens the domestic flight search, and any other id dismisses and
 * opens the international search. Each branch returns Unit.
 */
package com.ixvelia.welmevel.flightentrance;

import com.ixvelia.datareporter.DataReporter;

import functional.types.NoArgFunction;

import kotlin.Unit;

import com.ixvelia.welmevel.widget.dialog.UniversalDialog;

import resource.ResourceUtils;

public final class FlightEntranceActionCallback implements NoArgFunction {
    public final int classId;
    public final FlightEntranceActivity flightEntranceActivity;
    public final UniversalDialog universalDialog;

    public FlightEntranceActionCallback(UniversalDialog universalDialog, FlightEntranceActivity flightEntranceActivity, int i) {
        this.classId = i;
        this.universalDialog = universalDialog;
        this.flightEntranceActivity = flightEntranceActivity;
    }

    /**
     * This constructor fixes classId at 0, so it always builds the report-and-dismiss action; its
     * parameter order is the reverse of the three-argument constructor's.
     */
    public FlightEntranceActionCallback(FlightEntranceActivity flightEntranceActivity, UniversalDialog universalDialog) {
        this.classId = 0;
        this.flightEntranceActivity = flightEntranceActivity;
        this.universalDialog = universalDialog;
    }

    @Override // functional.types.NoArgFunction
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        FlightEntranceActivity flightEntranceActivity = this.flightEntranceActivity;
        UniversalDialog universalDialog = this.universalDialog;
        switch (this.classId) {
            case 0: {
                int i = FlightEntranceActivity.DEFAULT_CODE;
                // The report is sent before the dialog closes, with event id 12646 and the page,
                // action and area labels given here.
                DataReporter.nativeSend(12646, "APP-Flighthomepage", "click", "Floating", androidx.datastore.preferences.protobuf.a_2.o("ClickButton", ResourceUtils.getString(R.string.app_70001_flight_entrance_got_it, flightEntranceActivity), "toString(...)"));
                universalDialog.dismiss();
                return unit;
            }
            case 1: {
                int i = FlightEntranceActivity.DEFAULT_CODE;
                universalDialog.dismiss();
                flightEntranceActivity.openDomesticFlightSearch();
                return unit;
            }
            default: {
                int i = FlightEntranceActivity.DEFAULT_CODE;
                universalDialog.dismiss();
                flightEntranceActivity.openInternationalFlightSearch();
                return unit;
            }
        }
    }
}
