/*
 * Share callback that closes the held dialog on every report it gets: success, cancel, error or
 * the canShow check.
 */
package com.ixvelia.welmevel.share.dialog;

import com.ixvelia.facebookshare.FacebookShare;

public final class DismissOnCompleteCallback implements FacebookShare.FbShareCallback {
    public final ShareDialog dialog;

    public DismissOnCompleteCallback(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String result) {
        dialog.dismiss();
    }

    @Override
    public void canShow(boolean canShow) {
        // canShow dismisses whatever its flag is, so true and false both close the dialog.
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
