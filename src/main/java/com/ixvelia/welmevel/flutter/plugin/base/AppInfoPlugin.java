/*
 * Answers Flutter requests for app, device and battery information. getAppInfo and getDeviceInfo
 * pass the current Activity to DeviceInfoUtils and forward whatever it returns. getBatteryInfo
 * reads the battery level inside a block handed to D_2. Each case replies only when getMActivity
 * returns an Activity, and a null call, a null method or an unknown name returns with no reply.
 */
package com.ixvelia.welmevel.flutter.plugin.base;

import android.app.Activity;
import android.content.Context;
import android.os.BatteryManager;

import channel.MethodCall;

import com.ixvelia.welmevel.flutter.plugin.BaseFlutterPlugin;
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin;
import com.ixvelia.welmevel.nativeability.base.DeviceInfoUtils;

import kotlin.Unit;
import kotlinx.coroutines.D_2;
import kotlinx.coroutines.L_2;

/**
 * 功能描述：基础信息的端层实现
 */
public final class AppInfoPlugin extends BaseFlutterPlugin {

    @Override
    public final String realName() {
        return "base";
    }

    @Override
    public final void handleMethod(MethodCall call, BasePlugin.SafeResult result) {
        String method = call != null ? call.method : null;
        if (method == null) {
            return;
        }
        switch (method) {
            case "getAppInfo": //getAppInfo
                Activity activity = getMActivity();
                if (activity != null) {
                    DeviceInfoUtils.buildDeviceInfo(activity, res -> {
                        if (result != null) {
                            result.success(res);
                        }
                        return Unit.INSTANCE;
                    });
                }
                break;
            case "getDeviceInfo": //getDeviceInfo
                activity = getMActivity();
                if (activity != null) {
                    DeviceInfoUtils.getDeviceInfo(activity, res -> {
                        if (result != null) {
                            result.success(res);
                        }
                        return Unit.INSTANCE;
                    });
                }
                break;
            case "getBatteryInfo": //getBatteryInfo
                activity = getMActivity();
                if (activity != null) {
                    // Copied into a final local so the lambda below can capture it.
                    final Activity context = activity;
                    // Reads the battery state off the main thread
                    D_2.s(D_2.b(L_2.c), null, null, (scope, continuation) -> {
                        // BATTERY_PROPERTY_CAPACITY is the remaining charge as an integer
                        // percentage, so a half-charged battery gives 50. The value -1 is sent
                        // when getSystemService yields no BatteryManager.
                        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
                        int level = batteryManager != null
                                ? batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) : -1;
                        if (result != null) {
                            // Unlike the other cases, the reply is an Integer rather than a string
                            // produced by a helper.
                            result.success(level);
                        }
                        return Unit.INSTANCE;
                    }, 3);
                }
                break;
        }
    }
}
