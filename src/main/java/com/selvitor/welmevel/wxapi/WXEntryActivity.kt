/*
 * Receives WeChat SDK callbacks in an Activity. onCreate and onNewIntent pass the current intent
 * to the shared IWXAPI from AppHelper, which calls back onReq or onResp on this object. Each
 * response is copied into a fresh Bundle for every WxResponseHandler that ServiceLoader finds, and
 * requests are ignored.
 */
package com.selvitor.welmevel.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.ixvelia.logger.LogcatLogger
import app.bridge2.AppHelper
import service.ServiceRegistry
import app.services.WxResponseHandler
import java.util.ServiceLoader

public class WXEntryActivity : Activity(), IWXAPIEventHandler {
  public var api: IWXAPI? = null

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A missing initialization is only logged, and AppHelper.api is still read below.
    if (!AppHelper.isApiInitialized) {
      LogcatLogger.prepare()
      LogcatLogger.error(null, "Wechat api not initialized")
    }

    val wxApi: IWXAPI = AppHelper.api
    api = wxApi
    wxApi.handleIntent(getIntent(), this)
  }

  public override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    setIntent(intent)
    // This relies on onCreate having set api; if it has not, the !! throws.
    api!!.handleIntent(intent, this)
  }

  public override fun onReq(baseReq: BaseReq) {
  }

  public override fun onResp(baseResp: BaseResp) {
    // Reads the registry so that it is initialized before the handlers are loaded
    ServiceRegistry.cache
    for (handler: WxResponseHandler in ServiceLoader.load(WxResponseHandler::class.java)?.toList().orEmpty()) {
      val extras: Bundle = android.os.Bundle()
      baseResp.toBundle(extras)
      handler.handle(this, extras)
    }
  }
}
