package com.ixvelia.welmevel.flutter.plugin;

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin;

public abstract class ChannelPlugin extends BasePlugin {
    public abstract String realName();

    @Override // com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
    public final String channelName() {
        // For example, realName "account" gives the channel "com.ixvelia.welmevel/account".
        return "com.ixvelia.welmevel/".concat(realName());
    }
}
