package com.ixvelia.welmevel.share.handler

import android.app.Activity
import app.share.LoadCallback
import app.share.ShareHelper

/**
 * The share sheet's Messenger entry for a web image: the downloaded file is shared as a photo;
 * when the download fails the text and link go to Messenger without it.
 */
class MessengerPhotoCallback(
    private val activity: Activity,
    private val title: String?,
    private val text: String?,
    private val link: String?,
) : LoadCallback {

    override fun onSuccess(path: String) {
        TelegramShareHandler.sharePhoto(activity, title, text, link, path)
    }

    override fun onError(errorMsg: String) {
        ShareHelper.share(activity, title, text, link, null, "com.facebook.orca", null)
    }
}
