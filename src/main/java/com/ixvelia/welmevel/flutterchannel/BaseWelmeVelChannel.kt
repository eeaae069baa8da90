package com.ixvelia.welmevel.flutterchannel

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin

abstract class BaseWelmeVelChannel : BasePlugin() {

    companion object {
        //前缀 - 固定
        const val CHANNEL_PREFIX = "com.ixvelia.welmevel"
    }

    /**
     * 通道类型
     */
    abstract fun channelType(): String?

    /**
     * 真实通道名
     */
    abstract fun realName(): String?

    override fun channelName(): String {
        // A null part prints as "null". Example: type "method", name "auth" gives
        // "com.ixvelia.welmevel/method/auth".
        return "$CHANNEL_PREFIX/${channelType()}/${realName()}"
    }

}
