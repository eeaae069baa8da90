/*
 * Hides the region picker dialog's touching hot icon and touching region text by setting both
 * views in its binding to GONE.
 */
package com.ixvelia.regionpicker.ui;

import android.view.View;

/**
 * 隐藏进度条
 */
public final class HideProgressAction implements PickerAction {
    public final RegionPickerDialog dialog;

    public HideProgressAction(RegionPickerDialog dialog) {
        this.dialog = dialog;
    }

    public final void hideProgressViews() {
        dialog.getViewBinding().ivTouchingHot.setVisibility(View.GONE);
        dialog.getViewBinding().tvTouchingRegion.setVisibility(View.GONE);
    }
}
