package com.ixvelia.welmevel.flutter.plugin.base

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.text.r_2
import org.json.JSONObject

/**
 * 回复 JSON 对象
 *
 * @param mResult Flutter Channel 调用结果回调
 * @param jsonObject 要返回的 JSON 对象
 */
internal fun AppInfoPlugin.replyJsonObject(mResult: BasePlugin.SafeResult?, jsonObject: JSONObject) {
    // The object is turned into a string before it is wrapped for the reply.
    mResult?.success(
        r_2.s(6, jsonObject.toString())
    )
}
