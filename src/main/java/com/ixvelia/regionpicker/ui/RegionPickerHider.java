package com.ixvelia.regionpicker.ui;

import android.view.View;

public final class RegionPickerHider implements RegionPickerCallback {

    public RegionPickerHider(RegionPickerDialog dialog) {
        this.dialog = dialog;
    }

    public final RegionPickerDialog dialog;

    /**
     * Sets both views to GONE, so they take no layout space and do not draw.
     */
    public void hideViews() {
        final int topPosition = RegionPickerDialog.topPosition;

        dialog.getViewBinding().thirdLevelTabs.setVisibility(View.GONE);
        dialog.getViewBinding().fourthLevelContainer.setVisibility(View.GONE);
    }
}
