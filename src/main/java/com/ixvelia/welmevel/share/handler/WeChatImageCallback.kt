package com.ixvelia.welmevel.share.handler

import android.graphics.Bitmap
import app.share.ClickEvent
import app.share.ShareUtils
import app.share.wechat.WeChatImageSharer
import android.webkit.URLUtil
import com.ixvelia.welmevel.share.dialog.ShareDialog

/**
 * The share sheet's WeChat entry for a web image, once the image is fetched: with an http(s) link
 * the image is the thumbnail of a webpage message, without one the picture is sent alone. No
 * usable bitmap sends the webpage without a thumbnail.
 */
class WeChatImageCallback(private val dialog: ShareDialog, private val scene: Int) : ClickEvent {

    override fun onSuccess(bitmap: Bitmap?) {
        val thumb = if (bitmap == null || bitmap.isRecycled) null else ShareUtils.compressBitmap(bitmap)
        if (thumb == null) {
            share()
        } else if (URLUtil.isHttpsUrl(dialog.linkUrl) || URLUtil.isHttpUrl(dialog.linkUrl)) {
            dialog.shareWebpageToWeChat(scene, dialog.title, dialog.description, dialog.linkUrl, thumb)
        } else {
            WeChatImageSharer.shareImage(scene, thumb)
        }
    }

    override fun share() {
        dialog.shareWebpageToWeChat(scene, dialog.title, dialog.description, dialog.linkUrl, null)
    }
}
