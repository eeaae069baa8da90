/*
 * Sends a bitmap to WeChat as an image message with a 150×150 PNG thumbnail. Scene 0 sends it to
 * chat, 1 to timeline and 2 to favorites; any other value keeps the request's default scene.
 * AppHelper.wxApi must be initialized first. If it is null, an error is logged and the !! below
 * then throws.
 */
package app.share.wechat

import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.ixvelia.logger.LogcatLogger
import app.bridge2.AppHelper
import java.io.ByteArrayOutputStream

object WeChatImageSharer {
    @JvmStatic
    fun shareImage(scene: Int, bitmap: Bitmap) {
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage().apply {
            mediaObject = imgObj
        }
        val thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
        // The caller's bitmap is recycled here (or below with the thumbnail, when scaling returned
        // it unchanged), so it must not be used after this call.
        if (thumbBmp !== bitmap) bitmap.recycle()
        // Android ignores the quality value for lossless PNG. The thumbnail is recycled as soon as
        // its bytes are taken.
        msg.thumbData = thumbBmp?.let {
            val output = ByteArrayOutputStream()
            it.compress(Bitmap.CompressFormat.PNG, 100, output)
            it.recycle()
            val result = output.toByteArray()
            try {
                output.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            result
        }
        val req = SendMessageToWX.Req()
        // The millisecond timestamp makes each transaction id differ. The "share" substring is
        // what WeChatShareCallback matches in the response.
        req.transaction = "shareimg${System.currentTimeMillis()}"
        req.message = msg
        when (scene) {
            0 -> req.scene = SendMessageToWX.Req.WXSceneSession
            1 -> req.scene = SendMessageToWX.Req.WXSceneTimeline
            2 -> req.scene = SendMessageToWX.Req.WXSceneFavorite
        }
        if (AppHelper.wxApi == null) {
            LogcatLogger.shared.prepare()
            LogcatLogger.error(null, "Wechat api not initialized")
        }
        AppHelper.wxApi!!.sendReq(req)
    }
}
