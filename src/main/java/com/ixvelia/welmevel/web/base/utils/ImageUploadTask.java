package com.ixvelia.welmevel.web.base.utils;

import androidx.fragment.app.Fragment;

import com.ixvelia.welmevel.widget.dialog.UniversalDialog;

import functional.types.NoArgFunction;

/**
 * Runs the album (kind 0) or camera (any other kind) confirmation for the given fragment and dialog.
 */
public final class ImageUploadTask implements NoArgFunction {

    public final int kind;
    public final Fragment fragment;
    public final UniversalDialog dialog;

    /**
     * Parameters come as fragment, dialog, kind, which differs from the field order, so callers
     * must not pass kind first.
     */
    public ImageUploadTask(Fragment fragment, UniversalDialog dialog, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Only exactly 0 selects the album; every other value goes to the camera.
        // Both confirmations open the app's system settings (request code 1102) and close the dialog.
        com.luck.picture.lib.permissions.PermissionUtil.goIntentSetting(fragment, 1102);
        dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
