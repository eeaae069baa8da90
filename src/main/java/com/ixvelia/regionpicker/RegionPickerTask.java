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
        // Event 0 is getRegionList's failed request and any other value, negatives included, its
        // failed start; both hand the caller an empty region list.
        if (this.event == 0) this.callback.invoke(kotlin.collections.CollectionsKt.emptyList());
        else this.callback.invoke(kotlin.collections.CollectionsKt.emptyList());
    }
}
