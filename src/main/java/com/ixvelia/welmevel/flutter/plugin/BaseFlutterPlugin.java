package com.ixvelia.welmevel.flutter.plugin;

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin;

import org.jetbrains.annotations.NotNull;

public abstract class BaseFlutterPlugin extends BasePlugin {

    /**
     * Subclasses only choose the suffix, for example "data" gives "com.ixvelia.welmevel/data".
     */
    @Override
    public final String channelName() {
        return "com.ixvelia.welmevel/".concat(realName());
    }

    @NotNull
    public abstract String realName();
}
