/*
 * Serves the storage channel's key-value calls by turning Flutter arguments into StorageBridge
 * calls and replying with the string they return. Typed put and get calls pass their own method
 * name through as the operation, so one branch covers every value type. Removals go through a new
 * StorageBridge instance and reply with a fixed value built by a helper. In every branch the
 * result is answered once when it is non-null, with null when the method is missing or unknown.
 */
package com.ixvelia.welmevel.flutter.plugin;

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin;
import com.ixvelia.welmevel.nativeability.StorageBridge;

/**
 * 存储插件
 *
 * put/get/remove - 通用K-V读写
 */
public final class StoragePlugin extends ChannelPlugin {
    @Override
    public final String realName() {
        return "storage";
    }

    @Override
    public final void handleMethod(io.flutter.plugin.common.MethodCall call, BasePlugin.SafeResult result) {
        String valueStr = null;
        String method = call != null ? call.method : null;
        // A call without a method name still answers, with null.
        if (method == null) {
            if (result != null) {
                result.success(valueStr);
            }
            return;
        }
        switch (method) {
            case "putString":
            case "putInt":
            case "putLong":
            case "putFloat":
            case "putDouble":
            case "putBoolean":
            case "putObject": {
                String moduleName = (String) call.argument("moduleName");
                String key = (String) call.argument("key");
                Object data = call.argument("data");
                // For example, putInt with key "count" and data 3 becomes setValue("putInt",
                // "count", 3, "flutter", moduleName, 0); a missing key or data becomes an empty
                // string, and a missing moduleName stays empty here, unlike in the remove
                // branches.
                valueStr = StorageBridge.setValue(call.method != null ? call.method : "", key != null ? key : "", data != null ? data : "", "flutter", moduleName != null ? moduleName : "", 0);
                if (result != null) {
                    result.success(valueStr);
                    break;
                }
                break;
            }
            case "getAllStringValues": {
                String moduleName = (String) call.argument("moduleName");
                // All values of a module are listed at once, so the key slot is sent empty.
                valueStr = StorageBridge.getValue("getAllStringValues", "", "flutter", moduleName != null ? moduleName : "");
                if (result != null) {
                    result.success(valueStr);
                    break;
                }
                break;
            }
            case "getString":
            case "getInt":
            case "getLong":
            case "getFloat":
            case "getDouble":
            case "getBoolean":
            case "getObject": {
                String moduleName = (String) call.argument("moduleName");
                String key = (String) call.argument("key");
                // Here too the method name tells the bridge which stored type to read; its string
                // result is what Flutter receives.
                valueStr = StorageBridge.getValue(call.method != null ? call.method : "", key != null ? key : "", "flutter", moduleName != null ? moduleName : "");
                if (result != null) {
                    result.success(valueStr);
                    break;
                }
                break;
            }
            case "removeValue":
                StorageBridge nativeStorage = new StorageBridge();
                Object moduleName = call.argument("moduleName");
                if (moduleName == null) {
                    moduleName = "";
                }
                String moduleName2 = (String) moduleName;
                Object key = call.argument("key");
                if (key == null) {
                    key = "";
                }
                String key2 = (String) key;
                // An empty or missing moduleName falls back to "flutter" before removing.
                if (moduleName2.length() == 0) {
                    moduleName2 = "flutter";
                }
                nativeStorage.removeValue(moduleName2, key2);
                valueStr = kotlin.text.r_2.s(6, null);
                if (result != null) {
                    result.success(valueStr);
                    break;
                }
                break;
            case "removeValues":
                StorageBridge nativeStorage2 = new StorageBridge();
                Object moduleName3 = call.argument("moduleName");
                if (moduleName3 == null) {
                    moduleName3 = "";
                }
                String moduleName4 = (String) moduleName3;
                Object keys = call.argument("keys");
                // When keys is absent an empty array is used, and moduleName falls back to
                // "flutter" as in removeValue.
                if (keys == null) {
                    keys = new String[0];
                }
                String[] strArr = (String[]) keys;
                if (moduleName4.length() == 0) {
                    moduleName4 = "flutter";
                }
                nativeStorage2.removeValues(moduleName4, kotlin.collections.k.R(strArr));
                valueStr = kotlin.text.r_2.s(6, null);
                if (result != null) {
                    result.success(valueStr);
                    break;
                }
                break;
            // Unrecognized method names reply with null.
            default:
                if (result != null) {
                    result.success(valueStr);
                    break;
                }
                break;
        }
    }
}
