/*
 * Handles WeChat payment callbacks the same way as the general entry activity: the shared IWXAPI
 * from AppHelper parses each launching or new intent and calls onReq or onResp here. Each response
 * is written into a new Bundle for each WxResponseHandler loaded through ServiceLoader, so no
 * handler sees another's changes, and requests are dropped.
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

/** WeChat pay entry activity. */
public class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
  public var api: IWXAPI? = null

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // This only logs the problem, and AppHelper.api is still read next.
    if (!AppHelper.isApiInitialized) {
      LogcatLogger.ensureConfigured()
      LogcatLogger.error(null, "Wechat api not initialized")
    }

    val wxApi: IWXAPI = AppHelper.api
    api = wxApi
    wxApi.handleIntent(getIntent(), this)
  }

  public override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    // setIntent makes later getIntent calls return this newer intent.
    setIntent(intent)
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
