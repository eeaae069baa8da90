/*
 * Share callback whose four methods each dismiss the dialog given at construction, whatever the
 * share reports.
 */
package com.ixvelia.welmevel.share.dialog;

import com.ixvelia.facebookshare.FacebookShare;

public final class DismissOnFinishCallback implements FacebookShare.FbShareCallback {
    public final ShareDialog dialog;

    public DismissOnFinishCallback(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String result) {
        dialog.dismiss();
    }

    @Override
    public void canShow(boolean canShow) {
        // The canShow flag is ignored; a true or false report closes the dialog alike.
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
