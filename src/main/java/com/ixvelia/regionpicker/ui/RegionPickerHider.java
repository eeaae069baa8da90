/*
 * Hides two views of a RegionPickerDialog, ivTouchingHot and tvTouchingRegion, by setting both to
 * GONE through the dialog's view binding, which also frees their layout space.
 */
package com.ixvelia.regionpicker.ui;

import android.view.View;

public final class RegionPickerHider implements RegionPickerCallback {

    public RegionPickerHider(RegionPickerDialog dialog) {
        this.dialog = dialog;
    }

    public final RegionPickerDialog dialog;

    public void hideViews() {
        dialog.getViewBinding().ivTouchingHot.setVisibility(View.GONE);
        dialog.getViewBinding().tvTouchingRegion.setVisibility(View.GONE);
    }
}
