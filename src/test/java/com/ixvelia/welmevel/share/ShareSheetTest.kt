package com.ixvelia.welmevel.share

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import com.ixvelia.bridge.DWebView
import com.ixvelia.web.WebViewWrapper
import com.ixvelia.welmevel.web.jsapi.UiApi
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
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The share sheet as Flutter's ui.share (and a web page's ui.share) opens it: the system row, the installed apps in the
 * caller's order, and what each channel does when tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareSheetTest {
    private lateinit var dart: DartSide
    private val activity get() = dart.activity
    private var answers: List<Any?> = emptyList()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        TestApp.openStores(app)
        // The Application gives the toasts their context at start.
        ToastManager.context = app
        dart = DartSide(UiPlugin())
        answers = emptyList()
    }

    /** Lists the apps as installed (signed with a key of this test, not their makers'). */
    private fun install(vararg packages: String) {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        for (name in packages) pm.installPackage(PackageInfo().apply {
            packageName = name
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("0102"))
        })
    }

    /** Flutter's ui.share with the given arguments; returns the sheet it opened. */
    private fun share(args: Map<String, Any?>): ShareDialog {
        answers = dart.send("com.ixvelia.welmevel/ui", "share", args)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as ShareDialog
        assertTrue(dialog.isShowing)
        return dialog
    }

    @Suppress("UNCHECKED_CAST")
    private fun row(dialog: ShareDialog, id: Int): BaseQuickAdapter<SharePlatformEntity, *> =
        dialog.findViewById<RecyclerView>(id)!!.adapter as BaseQuickAdapter<SharePlatformEntity, *>

    private fun keys(dialog: ShareDialog, id: Int) = row(dialog, id).items.map { it.platform }

    /** Taps the entry [key] of the row [id] the way a finger does, through its item view. */
    private fun tap(dialog: ShareDialog, id: Int, key: String) {
        val list = dialog.findViewById<RecyclerView>(id)!!
        // Laid out at its full width so that every entry of the row has its view.
        list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        val position = keys(dialog, id).indexOf(key)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun copyLinkPutsTheTextOnTheClipboardAndAnswersFlutter() {
        val dialog = share(mapOf("title" to "Summer sale", "text" to "Flights from 99", "link" to "https://app.travel.example/sale"))
        assertEquals(listOf("sms", "copy", "more"), keys(dialog, R.id.rv_share_system))
        // No share app is installed here: the social row stays hidden.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.rv_share_platform)!!.visibility)

        tap(dialog, R.id.rv_share_system, "copy")

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Summer sale\nFlights from 99\nhttps://app.travel.example/sale", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertFalse(dialog.isShowing)
        assertEquals("Flutter gets its answer when the sheet closes", 1, answers.size)
    }

    @Test
    fun aWebPageSharesThroughTheSheetAndGetsItsAnswerAfterTheCopy() {
        val url = "https://app.travel.example/stub/h5/coupon"
        // the page's web view with the "ui" namespace, as WebActivity attaches it
        val web = WebViewWrapper(activity)
        web.addJavascriptObject(UiApi(activity, null, url), "ui")
        val page = shadowOf(web).getJavascriptInterface("_dsbridge") as DWebView.InnerJavascriptInterface
        page.call("ui.share", """{"data":{"title":"Coupon","text":"HKD 40 off","link":"$url"},"_dscbstub":"cb"}""")
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as ShareDialog
        assertEquals(listOf("sms", "copy", "more"), keys(dialog, R.id.rv_share_system))
        tap(dialog, R.id.rv_share_system, "copy")

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Coupon\nHKD 40 off\n$url", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(shadowOf(web).lastEvaluatedJavascript.startsWith("window[\"cb\"]("))
    }

    @Test
    fun installedAppsFollowTheCallersOrderAndOpenTheirShareIntent() {
        install("com.whatsapp", "jp.naver.line.android", "org.telegram.messenger")
        val dialog = share(mapOf("text" to "Hotel deal", "link" to "https://app.travel.example/h/1",
            "socialPlatforms" to listOf("line", "whatsapp", "instagram"), "excludeSystemPlatforms" to listOf("more")))
        // Telegram is installed but not asked for; Instagram is asked for but not installed.
        assertEquals(listOf("line", "whatsapp"), keys(dialog, R.id.rv_share_platform))
        assertEquals(listOf("sms", "copy"), keys(dialog, R.id.rv_share_system))

        tap(dialog, R.id.rv_share_platform, "whatsapp")

        val chooser = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp", send.`package`)
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://app.travel.example/h/1"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun weChatGetsAWebpageMessageThroughItsSdk() {
        install("com.tencent.mm")
        val sent = mutableListOf<BaseReq>()
        // The SDK runs for real; the "installed" app is not WeChat's own signed app, so the SDK
        // refuses to hand the request on, and the request it is given is recorded here.
        val sdk = WXAPIFactory.createWXAPI(activity, "wx-test", true)
        AppHelper.api = object : IWXAPI by sdk {
            override fun sendReq(req: BaseReq): Boolean {
                sent += req
                return sdk.sendReq(req)
            }
        }
        val dialog = share(mapOf("title" to " ", "text" to "Tokyo in spring", "link" to "https://app.travel.example/t",
            "socialPlatforms" to listOf("wechatmoments", "wechatshare")))
        assertEquals(listOf("wechatmoments", "wechatshare"), keys(dialog, R.id.rv_share_platform))

        tap(dialog, R.id.rv_share_platform, "wechatmoments")

        val req = sent.single() as SendMessageToWX.Req
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene)
        // A blank title is replaced by the app's default one.
        assertFalse(req.message.title.isBlank())
        assertEquals("Tokyo in spring", req.message.description)
        assertEquals("https://app.travel.example/t", (req.message.mediaObject as WXWebpageObject).webpageUrl)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aShareWithoutContentIsRefusedAndTheSheetStaysOpen() {
        val dialog = share(mapOf("title" to "Only a title"))
        tap(dialog, R.id.rv_share_system, "sms")
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.app_70001_share_dialog_context_empty), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(activity.application).nextStartedActivity)
    }
}
