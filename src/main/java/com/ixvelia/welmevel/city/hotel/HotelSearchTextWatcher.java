package com.ixvelia.welmevel.city.hotel;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Restarts the city search on every text change, keeping the latest job in the activity's
 * debounceJob field.
 */
public final class HotelSearchTextWatcher implements TextWatcher {

    public final HotelCitySelectionActivity activity;

    public HotelSearchTextWatcher(HotelCitySelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(final CharSequence s, int i, int i2, int i3) {
        final HotelCitySelectionActivity hotelCitySelectionActivity = this.activity;
        // Cancel the pending search before starting a new one.
        Job previousJob = hotelCitySelectionActivity.getDebounceJob();
        // The field is null when no job has been stored yet, so the first change has nothing to
        // cancel.
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        // The new job is stored back on the activity, so the next text change can cancel it.
        // It runs in the screen's lifecycle scope, waits out the debounce, then searches.
        hotelCitySelectionActivity.setDebounceJob(BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(hotelCitySelectionActivity),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> hotelCitySelectionActivity.debounceTextChange(s, continuation)));
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
