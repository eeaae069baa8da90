package com.ixvelia.regionpicker;

import kotlin.jvm.functions.Function1;

public final class RegionPickerTask implements Runnable {

    public final int event;
    public final Function1 callback;

    public RegionPickerTask(final int event, final Function1 callback) {
        this.event = event;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Event 0 goes to RegionPicker$getRegionList$1$1, and any other value, negatives included,
        // goes to RegionPicker.
        if (this.event == 0) RegionPicker$getRegionList$1$1.notifyEmptyRegionList(this.callback);
        else RegionPicker.notifyEmptyRegionList(this.callback);
    }
}
