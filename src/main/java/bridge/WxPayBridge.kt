package bridge

import android.os.Bundle

/**
 * Pays a WeChat order for WxPayPlugin (appId, partnerId, prepayId, packageValue, nonceStr,
 * timeStamp, sign as strings in params); the outcome comes back as a bundle. Found with
 * ServiceLoader.
 */
interface WxPayBridge {
    fun pay(params: Bundle, callback: (Bundle) -> Unit)
}
