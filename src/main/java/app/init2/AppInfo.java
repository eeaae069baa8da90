package app.init2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app and device facts RemoteConfigManager.init fills and sends as the body of the config
 * request (toJson).
 */
public final class AppInfo {
    public String env;
    public String appVersion;
    public String apiVersion;
    public String sdkVersion;
    public String appKey;
    public String osType;
    public String packageName;
    public String deviceModel;
    public String osVersion;
    public String sdkInt;
    public String brand;
    public String deviceId;
    public String clientId;
    /** The config keys the app asks for. */
    public String[] allowedKeys;

    /** Every field under its own name; allowedKeys as an array, null fields left out. */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("env", env);
            json.putOpt("appVersion", appVersion);
            json.putOpt("apiVersion", apiVersion);
            json.putOpt("sdkVersion", sdkVersion);
            json.putOpt("appKey", appKey);
            json.putOpt("osType", osType);
            json.putOpt("packageName", packageName);
            json.putOpt("deviceModel", deviceModel);
            json.putOpt("osVersion", osVersion);
            json.putOpt("sdkInt", sdkInt);
            json.putOpt("brand", brand);
            json.putOpt("deviceId", deviceId);
            json.putOpt("clientId", clientId);
            if (allowedKeys != null) {
                JSONArray keys = new JSONArray();
                for (String key : allowedKeys) {
                    keys.put(key);
                }
                json.put("allowedKeys", keys);
            }
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
