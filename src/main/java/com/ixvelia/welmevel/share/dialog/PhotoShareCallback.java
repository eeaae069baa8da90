/*
 * Click handler whose share does nothing; a bitmap arriving through onSuccess is shared as a photo
 * only, from the dialog's activity, and the dialog closes on any share outcome.
 */
package com.ixvelia.welmevel.share.dialog;

import android.graphics.Bitmap;

import app.share.ClickEvent;

import com.ixvelia.facebookshare.FacebookShare;

public final class PhotoShareCallback implements ClickEvent {
    public final ShareDialog dialog;

    public PhotoShareCallback(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void share() {
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        FacebookShare.shareOnlyPhoto(
                dialog.activity,
                bitmap,
                new DismissOnShareCallback(dialog)
        );
    }
}
