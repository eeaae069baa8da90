/*
 * Answers the account channel's Flutter method calls by forwarding login, logout and login-info
 * queries to NativeAccount. Each call gets a ResultCallback that wraps the Flutter result, with
 * its own integer tag, so the native side can reply later. Calls with no method name, or with an
 * unknown name, return without replying.
 */
package com.ixvelia.welmevel.flutter.plugin;

import android.app.Activity;
import android.os.Bundle;

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin;
import com.ixvelia.welmevel.nativeability.NativeAccount;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * 账号插件
 *
 * login   - 登录
 * logout  - 退出登录，传入参数 key
 * getInfo - 查询登录信息，传入参数 cache
 */
public final class AccountPlugin extends ChannelPlugin {
    @Override
    public final String realName() {
        return "account";
    }

    @Override
    public final void handleMethod(io.flutter.plugin.common.MethodCall call, BasePlugin.SafeResult result) {
        String method = call != null ? call.method : null;
        if (method == null) {
            return;
        }
        Object methodCall;
        switch (method) {
            case "login":
                // Login and logout need the current activity; when it is null the call is dropped
                // and result is never answered.
                Activity activity = getMActivity();
                if (activity != null) {
                    NativeAccount.login(activity, "flutter", new Bundle(), new ResultCallback(result, 1));
                }
                break;
            case "logout":
                Activity activity1 = getMActivity();
                if (activity1 != null) {
                    String key = (String) call.argument("key");
                    // A missing key argument reaches logout as an empty string.
                    if (key == null) {
                        key = "";
                    }
                    NativeAccount.logout(activity1, "flutter", key, new ResultCallback(result, 2));
                }
                break;
            case "getInfo":
                // A cache argument of the wrong type throws on the cast; the failure is caught
                // and, like a missing value, read as false, so getInfo still queries.
                try {
                    Boolean bool = (Boolean) call.argument("cache");
                    methodCall = bool != null ? bool.booleanValue() : false;
                } catch (Throwable th) {
                    methodCall = ResultKt.createFailure(th);
                }

                boolean booleanValue = (Boolean) ((methodCall instanceof kotlin.Result.Failure) ? Boolean.FALSE : methodCall);
                getMActivity();
                NativeAccount.queryLoginInfo("flutter", booleanValue, new ResultCallback(result, 3));
                break;
        }
    }
}
