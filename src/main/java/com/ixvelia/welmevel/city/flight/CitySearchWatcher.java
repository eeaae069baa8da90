/*
 * Restarts the flight city search each time the search text changes. Only onTextChanged acts. It
 * first handles any job already stored in the activity's searchJob, then launches a new coroutine
 * built from the activity and the new text and stores it back. The field therefore always refers
 * to the latest search started.
 */
package com.ixvelia.welmevel.city.flight;

import android.text.Editable;
import android.text.TextWatcher;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.M_2;
import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.m_2;

public final class CitySearchWatcher implements TextWatcher {

    /**
     * Shared with the activity through its searchJob field, which this watcher reads and then
     * overwrites.
     */
    public final FlightCitySelectionActivity activity;

    public CitySearchWatcher(FlightCitySelectionActivity flightCitySelectionActivity) {
        this.activity = flightCitySelectionActivity;
    }

    /**
     * Left empty because the work is done in onTextChanged.
     */
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        FlightCitySelectionActivity flightCitySelectionActivity = this.activity;
        // Cancel the previous search before launching a new one.
        Job job = flightCitySelectionActivity.searchJob;
        // Null before the first keystroke, so the first change only launches.
        if (job != null) {
            job.a(null);
        }
        a0_2 scope = a0_2.a;
        m6.e_2 dispatcher = M_2.a;
        // The new job replaces the stored one, so the next change acts on this search and not an
        // older one.
        flightCitySelectionActivity.searchJob = D_2.v(scope, m_2.a, null, new FlightCitySelectionActivity$initRegisterListener$3$onTextChanged$1(flightCitySelectionActivity, charSequence, null), 2);
    }
}
