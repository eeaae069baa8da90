/*
 * Serves the permission channel by passing query, request and openSetting calls to AppHelper, each
 * with a ResultCallback around the Flutter result, tagged 12, 13 and 14 respectively. Missing or
 * unknown method names get no reply.
 */
package com.ixvelia.welmevel.flutter.plugin;

import android.app.Activity;

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin;

import app.bridge2.AppHelper;

/**
 * 权限插件
 *
 * query       - 查询权限
 * request     - 请求权限
 * openSetting - 打开权限设置
 */
public final class PermissionPlugin extends ChannelPlugin {
    @Override
    public final String realName() {
        return "permission";
    }

    @Override
    public final void handleMethod(io.flutter.plugin.common.MethodCall call, BasePlugin.SafeResult result) {
        String method = call != null ? call.method : null;
        if (method == null) {
            return;
        }
        switch (method) {
            case "query":
                // Query and request need an activity and are skipped without a reply when there is
                // none, whereas openSetting runs regardless.
                Activity activity = getMActivity();
                if (activity != null) {
                    AppHelper.checkPermissions(activity, new ResultCallback(result, 12));
                }
                break;
            case "request":
                Activity activity1 = getMActivity();
                if (activity1 != null) {
                    Object scope = call.argument("scope");
                    // A missing scope becomes an empty string and a missing alert flag becomes
                    // true, so alert is only false when Flutter passes false explicitly.
                    if (scope == null) {
                        scope = "";
                    }
                    String str = (String) scope;
                    Boolean bool = (Boolean) call.argument("alert");
                    AppHelper.requestPermissions(activity1, str, bool != null ? bool.booleanValue() : true, new ResultCallback(result, 13));
                }
                break;
            case "openSetting":
                AppHelper.openPermissionSettings(new ResultCallback(result, 14));
                break;
        }
    }
}
