/*
 * Share callback that dismisses its dialog on any result, whether success, cancel, error or a
 * canShow report.
 */
package com.ixvelia.welmevel.share.dialog;

import com.ixvelia.facebookshare.FacebookShare;

public final class DismissOnResultCallback implements FacebookShare.FbShareCallback {
    public final ShareDialog dialog;

    public DismissOnResultCallback(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String result) {
        dialog.dismiss();
    }

    @Override
    public void canShow(boolean canShow) {
        // Dismisses regardless of canShow, so even a positive check closes the dialog.
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onError(String error) {
        dialog.dismiss();
    }
}
