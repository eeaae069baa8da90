/*
 * Builds one instance of each Flutter channel plugin when the class is first loaded and exposes
 * all 17 through an already-initialized Lazy, so reading plugins never constructs anything
 * further.
 */
package com.ixvelia.welmevel.flutter.plugin;

import kotlin.InitializedLazyImpl;

/**
 * 注册所有插件
 */
public abstract class PluginRegistry {

    public static final kotlin.Lazy<ChannelPlugin[]> plugins;

    static {
        // To add a plugin, append an instance here; its channel name is its realName under the
        // shared prefix that ChannelPlugin adds.
        ChannelPlugin[] pluginArray = {
                new com.ixvelia.welmevel.flutter.plugin.base.AppInfoPlugin(),
                new OpenNativePagePlugin(),
                new ReportErrorPlugin(),
                new StoragePlugin(),
                new ReportPlugin(),
                new WechatPayPlugin(),
                new TranslationPlugin(),
                new UserInfoPlugin(),
                new UtilsPlugin(),
                new UiPlugin(),
                new PayPlugin(),
                new RouterPlugin(),
                new AccountPlugin(),
                new NetworkPlugin(),
                new DataPlugin(),
                new BizPlugin(),
                new PermissionPlugin()
        };
        plugins = new InitializedLazyImpl<>(pluginArray);
    }

}
