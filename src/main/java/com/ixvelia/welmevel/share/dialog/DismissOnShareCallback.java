/*
 * Share callback used for photo shares: each outcome, including the canShow report, ends by
 * dismissing the dialog.
 */
package com.ixvelia.welmevel.share.dialog;

import com.ixvelia.facebookshare.FacebookShare;

public final class DismissOnShareCallback implements FacebookShare.FbShareCallback {
    public final ShareDialog dialog;

    public DismissOnShareCallback(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String response) {
        dialog.dismiss();
    }

    @Override
    public void canShow(boolean canShow) {
        // canShow closes the dialog whether the share can be shown or not.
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
