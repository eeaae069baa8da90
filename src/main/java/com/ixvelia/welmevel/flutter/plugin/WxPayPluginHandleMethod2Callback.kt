/*
 * Turns a result Bundle into a map from each key to its value and sends it as success; a null
 * result sends nothing.
 */
package com.ixvelia.welmevel.flutter.plugin

import android.os.Bundle
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin.SafeResult

class WxPayPluginHandleMethod2Callback(private val mResult: SafeResult?) : (Bundle) -> Unit {
    override fun invoke(resultBundle: Bundle) {
        mResult?.success(
            resultBundle.keySet().associateWith { key -> resultBundle.get(key) }
        )
    }
}
