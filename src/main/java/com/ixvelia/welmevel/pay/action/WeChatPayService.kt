package com.ixvelia.welmevel.pay.action

import android.app.Activity
import android.os.Bundle
import app.bridge2.AppHelper
import app.services.WxResponseHandler
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import payment.PayService

/**
 * WeChat Pay for the web pages (PayApi.wechatPay) and the Flutter pages (WechatPayPlugin): the
 * order the server prepared (appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign)
 * is handed to WeChat through the app's IWXAPI. WeChat answers through WXPayEntryActivity, which
 * gives the answer to this handler; the waiting caller gets it as the answer Bundle
 * (BaseResp.toBundle). When WeChat cannot take the order (not installed, API not set up) the
 * caller hears at once that the payment failed.
 */
class WeChatPayService : PayService, WxResponseHandler {

    companion object {
        /**
         * The caller waiting for WeChat's answer to the payment sent last. ServiceLoader makes one
         * instance for the pay service and another for the answer handler, so it lives here.
         */
        private var pending: ((Any?) -> Unit)? = null
    }

    override fun pay(args: Bundle, callback: (Any?) -> Unit) {
        val req = PayReq()
        req.appId = args.getString("appId")
        req.partnerId = args.getString("partnerId")
        req.prepayId = args.getString("prepayId")
        req.packageValue = args.getString("packageValue")
        req.nonceStr = args.getString("nonceStr")
        req.timeStamp = args.getString("timeStamp")
        req.sign = args.getString("sign")
        // "pay" marks the answer as this module's (the login and share handlers match their own)
        req.transaction = "pay${System.currentTimeMillis()}"
        val api = AppHelper.wxApi
        if (api != null && api.sendReq(req)) {
            pending = callback
            return
        }
        val failed = PayResp()
        failed.errCode = BaseResp.ErrCode.ERR_COMM
        failed.transaction = req.transaction
        val answer = Bundle()
        failed.toBundle(answer)
        callback(answer)
    }

    override fun handle(activity: Activity, extras: Bundle) {
        if (extras.getInt("_wxapi_command_type") != ConstantsAPI.COMMAND_PAY_BY_WX) return
        val callback = pending
        pending = null
        callback?.invoke(extras)
        activity.finish()
    }
}
