/*
 * Restarts a pending search job on every text change: each change cancels the job held in the
 * activity's textChangeJob field, then stores a newly started one that gets the activity and the
 * new text.
 */
package com.ixvelia.welmevel.city.train;

import android.text.Editable;
import android.text.TextWatcher;

import dispatch.SchedulerDispatcher;
import kotlinx.coroutines.D_2;
import kotlinx.coroutines.M_2;
import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.m_2;

public final class TrainSearchTextWatcher implements TextWatcher {

    public final TrainCitySelectionActivity activity;

    public TrainSearchTextWatcher(TrainCitySelectionActivity activity) {
        this.activity = activity;
    }

    /**
     * Only onTextChanged reacts; the before and after callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(final CharSequence s, int i, int i2, int i3) {
        final TrainCitySelectionActivity trainCitySelectionActivity = this.activity;
        // Cancel the pending search before starting a new one.
        Job previousJob = trainCitySelectionActivity.textChangeJob;
        if (previousJob != null) {
            previousJob.a(null);
        }
        // Reading this field makes sure the dispatcher holder is initialised before launching.
        SchedulerDispatcher defaultDispatcher = M_2.a;
        // The returned Job replaces textChangeJob, which is the only place the next onTextChanged
        // call finds it to cancel.
        trainCitySelectionActivity.textChangeJob = D_2.v(a0_2.a, m_2.a, null, new TrainCitySelectionActivity$initRegisterListener$3$onTextChanged$1(trainCitySelectionActivity, s, null), 2);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
