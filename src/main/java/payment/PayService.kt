package payment

import android.os.Bundle

/**
 * Pays a WeChat order (appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign in
 * args); the outcome reaches callback. Found with ServiceLoader.
 */
interface PayService {
    fun pay(args: Bundle, callback: (Any?) -> Unit)
}
