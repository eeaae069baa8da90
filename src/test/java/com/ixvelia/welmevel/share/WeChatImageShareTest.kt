package com.ixvelia.welmevel.share

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bridge2.AppHelper
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.flutter.DartSide
import com.ixvelia.welmevel.flutter.plugin.UiPlugin
import com.ixvelia.welmevel.share.dialog.ShareDialog
import com.ixvelia.welmevel.share.entity.SharePlatformEntity
import com.ixvelia.welmevel.widget.ToastManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The share sheet's WeChat entry with a local picture and no link: the picture itself is sent,
 * with its thumbnail. Under native graphics, so bitmaps behave as on a phone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeChatImageShareTest {

    @Test
    fun aPictureOfThumbnailSizeIsSentWithItsThumbnail() {
        val app = RuntimeEnvironment.getApplication()
        TestApp.openStores(app)
        ToastManager.context = app
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("0102"))
        })
        val sent = mutableListOf<BaseReq>()
        val sdk = WXAPIFactory.createWXAPI(app, "wx-test", true)
        AppHelper.api = object : IWXAPI by sdk {
            override fun sendReq(req: BaseReq): Boolean {
                sent += req
                return true
            }
        }
        // a saved 150 x 150 picture, the thumbnail's own size
        val picture = File(app.filesDir, "share-150.png")
        picture.outputStream().use {
            Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val dart = DartSide(UiPlugin())
        dart.send("com.ixvelia.welmevel/ui", "share", mapOf("text" to "Harbour view", "imageUrl" to picture.absolutePath,
            "socialPlatforms" to listOf("wechatshare")))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as ShareDialog

        val list = dialog.findViewById<RecyclerView>(R.id.rv_share_platform)!!
        list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        @Suppress("UNCHECKED_CAST")
        val keys = (list.adapter as BaseQuickAdapter<SharePlatformEntity, *>).items.map { it.platform }
        list.findViewHolderForAdapterPosition(keys.indexOf("wechatshare"))!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val req = sent.single() as SendMessageToWX.Req
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        assertTrue((req.message.mediaObject as WXImageObject).imageData.isNotEmpty())
        assertTrue(req.message.thumbData.isNotEmpty())
    }
}
