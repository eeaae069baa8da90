package com.ixvelia.welmevel.pay

import android.app.Application
import android.content.pm.PackageInfo
import app.bridge2.AppHelper
import com.ixvelia.welmevel.flutter.DartSide
import com.ixvelia.welmevel.flutter.plugin.PayPlugin
import com.ixvelia.welmevel.flutter.plugin.WechatPayPlugin
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * WeChat Pay from the Flutter pages: the Dart side calls the wechatPay plugin's pay and the pay
 * plugin's wechatPay through the Flutter stand-in. WeChat's SDK runs with no WeChat app, so it
 * cannot take the order and the Dart side hears at once that the payment failed; an order missing
 * a field is refused before WeChat is asked. The WeChat check answers true only once WeChat is
 * installed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeChatPayChannelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val order = mapOf(
        "appId" to "wx0000000000000000", "partnerId" to "1900000109", "prepayId" to "wx201410272009395522657a690389285100",
        "packageValue" to "Sign=WXPay", "nonceStr" to "5K8264ILTKCH16CQ2502SI8ZNMTM67VS", "timeStamp" to "1412000000",
        "sign" to "C380BEC2BFD727A4B6845133519F3AD6",
    )

    @Test
    fun flutterWeChatPayAnswersFailedWithoutWeChat() {
        // the WeChat API as the start sets it up (AppInitializer.initWeChat)
        AppHelper.api = WXAPIFactory.createWXAPI(app, "wx0000000000000000", true)
        val dart = DartSide(WechatPayPlugin(), PayPlugin())
        val wechat = "com.ixvelia.welmevel/com.ixvelia.welmevel.flutter/plugin/wechatPay"

        // the wechatPay plugin answers WeChat's own answer, as a map
        val answer = dart.call(wechat, "pay", order) as Map<*, *>
        assertEquals(BaseResp.ErrCode.ERR_COMM, answer["_wxapi_baseresp_errcode"])
        assertEquals(false, dart.call(wechat, "isWXAppInstalled"))

        // the pay plugin answers the bridge's JSON
        val refused = JSONObject(dart.call("com.ixvelia.welmevel/pay", "wechatPay", order - "sign") as String)
        assertEquals("invalid params", refused.getString("errorMessage"))
        val failed = JSONObject(dart.call("com.ixvelia.welmevel/pay", "wechatPay", order) as String)
        assertEquals(401000, failed.getInt("errorCode"))

        // with WeChat installed, the check says yes
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        assertEquals(true, dart.call(wechat, "isWXAppInstalled"))
    }
}
