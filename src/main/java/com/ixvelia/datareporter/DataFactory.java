/*
 * Builds the JSON payload for one reported event. makePostJSONObject combines caller arguments
 * with maps read from CallbackHolder.getCallback() (app id, user info, data, location, app and
 * device config) into an object with "events", "user" and "header" keys. Several nested objects,
 * such as appinfo, custom, deviceinfo and the event params, are stored as their string form rather
 * than as nested JSON. Every builder except makeEventJsonArray catches all Throwables and returns
 * what it filled in before the failure, so callers get a possibly partial object instead of an
 * exception. No state is kept between calls; each call reads the callback providers again.
 */
package com.ixvelia.datareporter;

import android.os.Build;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataFactory {


    /**
     * Copies the business fields verbatim. Because org.json's put with a null value removes the
     * key, a null argument leaves its key out, except value, which is turned into "" below so
     * "value" is always present.
     */
    private static JSONObject makeBusinessJSONObject(String refid, String innerrefid, String outrefid,
                                                     String category, String action, String label, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (value == null) {
                value = "";
            }
            jsonObject.put("refid", refid);
            jsonObject.put("innerrefid", innerrefid);
            jsonObject.put("outrefid", outrefid);
            jsonObject.put("category", category);
            jsonObject.put("action", action);
            jsonObject.put("label", label);
            jsonObject.put("value", value);

            JSONObject appInfo = new JSONObject();
            // isRelease is the inverse of appIsDebuggable(): a debuggable build reports false.
            if (DataReporterKit.appIsDebuggable()) {
                appInfo.put("isRelease", false);
            } else {
                appInfo.put("isRelease", true);
            }

            // appinfo goes in as text, so receivers see a string such as "{\"isRelease\":true}"
            // rather than a nested object.
            jsonObject.put("appinfo", appInfo.toString());

            Map<String, String> localDeviceConfig = CallbackHolder.getCallback().providerDeviceConfig();
            // A missing map or missing key logs a message and sends "". A key that is present but
            // maps to null makes put drop "deviceid" entirely.
            if (localDeviceConfig != null && localDeviceConfig.containsKey("deviceid")) {
                jsonObject.put("deviceid", localDeviceConfig.get("deviceid"));
            } else {
                ReporterLog.d("not find deviceid key, please set deviceid");
                jsonObject.put("deviceid", "");
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Wifi is checked first, so a device reporting both connections is labelled "wifi"; when
     * neither is reported, the label is "unknown".
     */
    private static JSONObject makeDeviceInfoJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            boolean isWifi = NetWorkUtil.isWifiConnected();
            boolean isMobile = NetWorkUtil.isMobileConnected();

            String networkType = "unknown";
            if (isWifi) {
                networkType = "wifi";
            } else if (isMobile) {
                networkType = "mobile";
            }

            jsonObject.put("model", Build.MODEL);
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("system", "android");
            jsonObject.put("network", networkType);
            jsonObject.put("screensize", ReportInfoUtil.getWH());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Wraps exactly one event object in an array. There is no try block because
     * JSONArray.put(Object) declares no exception.
     */
    public static JSONArray makeEventJsonArray(JSONObject defaultJSONObject) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(defaultJSONObject);
        return jsonArray;
    }

    /**
     * clienttime is sent as a decimal string, so 1234L becomes "1234".
     */
    private static JSONObject makeEventJsonObject(String eventid, String params, long clienttime,
                                                  String sessionid) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventid", eventid);
            jsonObject.put("params", params);
            jsonObject.put("clienttime", String.valueOf(clienttime));
            jsonObject.put("sessionid", sessionid);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Each location and app field starts as "" and is replaced only when its map is non-null. A
     * non-null map without a key yields null, and put then omits that key from the object.
     */
    private static JSONObject makeHeaderCustomJSONObject(String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            String lon = "";
            String lat = "";
            String cs = "";
            Map<String, String> locationConfig = CallbackHolder.getCallback().providerLocationConfig();
            if (locationConfig != null) {
                lon = locationConfig.get("lon");
                lat = locationConfig.get("lat");
                cs = locationConfig.get("cs");
            }

            String country = "";
            String province = "";
            String city = "";
            String county = "";

            Map<String, String> locationDetailConfig = CallbackHolder.getCallback().providerLocationDetailConfig();

            if (locationDetailConfig != null) {
                country = locationDetailConfig.get("country");
                province = locationDetailConfig.get("province");
                city = locationDetailConfig.get("city");
                county = locationDetailConfig.get("county");
            }

            jsonObject.put("country", country);
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("county", county);

            jsonObject.put("lon", lon);
            jsonObject.put("lat", lat);
            jsonObject.put("cs", cs);

            String local = "";
            String currency = "";
            String site = "";

            Map<String, String> appConfig = CallbackHolder.getCallback().providerAppConfig();
            if (appConfig != null) {
                local = appConfig.get("locale");
                currency = appConfig.get("currency");
                site = appConfig.get("site");
            }

            jsonObject.put("locale", local);
            jsonObject.put("currency", currency);
            jsonObject.put("site", site);
            jsonObject.put("clienttype", type);
            jsonObject.put("appversion", ReportInfoUtil.getVersionName());
            jsonObject.put("sdkversion", "1.1.5");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    /**
     * "os" is fixed to "1", and language falls back to "" only when the app config map itself is
     * null. The custom and deviceinfo objects are rebuilt on each call and embedded as strings.
     */
    private static JSONObject makeHeaderJsonObject(String platid, String productid, String appid,
                                                   String refid, String pageurl, String referrer,
                                                   String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platid", platid);
            jsonObject.put("productid", productid);
            jsonObject.put("appid", appid);
            jsonObject.put("refid", refid);
            jsonObject.put("os", "1");

            Map<String, String> appConfig = CallbackHolder.getCallback().providerAppConfig();
            jsonObject.put("language",
                    appConfig != null ? appConfig.get("locale") : "");

            jsonObject.put("timezone", String.valueOf(Time.getTime()));

            jsonObject.put("custom", makeHeaderCustomJSONObject(type).toString());
            jsonObject.put("deviceinfo", makeDeviceInfoJsonObject().toString());
            jsonObject.put("pageurl", pageurl);
            jsonObject.put("referrer", referrer);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Resolves ids from the app id config, builds and merges the business object, picks a
     * sessionid, gathers user info, and then assembles the three top-level keys.
     */
    public static JSONObject makePostJSONObject(String innerrefid, String eventid, String category,
                                                String action, String label, String value,
                                                String pageurl, String referrer, String productid,
                                                String platid, String type, JSONObject eventJsonObject) {
        JSONObject postJsonObject = new JSONObject();
        try {
            String eventTag = String.valueOf(eventid);
            String appid = "";
            String refid = "";
            String innerRefId = "";
            String outrefid = "";

            Map<String, String> appIdConfig = CallbackHolder.getCallback().providerAppIdConfig();

            if (appIdConfig != null) {
                refid = appIdConfig.get("refid");
                outrefid = appIdConfig.get("outrefid");
                innerRefId = appIdConfig.get("innerrefid");
            }

            // The argument counts as absent when it is null, empty or spaces only, so "  " is
            // replaced by the configured innerrefid. Only spaces are stripped, so a tab-only
            // string is kept.
            if (innerrefid == null || innerrefid.isEmpty() || innerrefid.replaceAll(" ", "").isEmpty()) {
                innerrefid = innerRefId;
            }
            // refid and outrefid come only from the app id config, never from the arguments, and
            // stay "" when that map is null.
            JSONObject businessJSONObject = makeBusinessJSONObject(refid, innerrefid, outrefid, category, action, label, value);
            // 合并数据
            if (eventJsonObject != null) {
                ReporterLog.d(eventJsonObject.toString());
                ReporterLog.d(businessJSONObject.toString());
                // Keys from eventJsonObject overwrite same-named business keys; for example, an
                // event object holding "label":"x" replaces the label argument.
                combineJSONObject(businessJSONObject, eventJsonObject);
                ReporterLog.d(businessJSONObject.toString());
            }

            // The event's params is the merged business object serialized to a JSON string.
            String params = businessJSONObject.toString();
            long clienttime = System.currentTimeMillis();

            // value 中携带的 sessionid 优先
            String sessionid = CallbackHolder.getCallback().providerDataConfig().get("sessionid");
            // A non-empty value must be JSON object text. For example, "{\"sessionid\":\"s1\"}"
            // sets sessionid to "s1". Plain text such as "abc" makes the constructor throw, the
            // outer catch takes over, and the result has none of the three top-level keys, because
            // they are put only at the end.
            if (value != null && !value.isEmpty()) {
                JSONObject jsonObjectValue = new JSONObject(value);
                if (jsonObjectValue.has("sessionid")) {
                    sessionid = jsonObjectValue.getString("sessionid");
                }
            }

            String useruniqueid = "";
            String loginkey = "";
            String memberid = "";
            String membertoken = "";

            Map<String, String> userInfoConfig = CallbackHolder.getCallback().providerUserInfoConfig();

            if (userInfoConfig != null) {
                useruniqueid = userInfoConfig.get("useruniqueid");
                loginkey = userInfoConfig.get("loginkey");
                memberid = userInfoConfig.get("memberid");
                membertoken = userInfoConfig.get("membertoken");
            }

            // appid is taken only from the config and stays "" when the map is null.
            if (appIdConfig != null) appid = appIdConfig.get("appid");

            // The productid and platid arguments take precedence and fall back to the config only
            // when null or empty; unlike innerrefid, they are not trimmed of spaces.
            if (productid == null || productid.isEmpty()) {
                productid = appIdConfig != null ? appIdConfig.get("productid") : "";
            }

            if (platid == null || platid.isEmpty()) {
                platid = appIdConfig != null ? appIdConfig.get("platid") : "";
            }

            // The nested builders catch their own errors, so only a throw in this method's earlier
            // steps can leave these keys out.
            postJsonObject.put("events", makeEventJsonArray(makeEventJsonObject(eventTag, params, clienttime, sessionid)));
            postJsonObject.put("user", makeUserJsonObject(useruniqueid, loginkey, memberid, membertoken));
            postJsonObject.put("header", makeHeaderJsonObject(platid, productid, appid, refid, pageurl, referrer, type));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return postJsonObject;
    }

    /**
     * As elsewhere, a null field from the user info map makes put omit that key.
     */
    private static JSONObject makeUserJsonObject(String useruniqueid, String loginkey,
                                                 String memberid, String membertoken) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("useruniqueid", useruniqueid);
            jsonObject.put("loginkey", loginkey);
            jsonObject.put("memberid", memberid);
            jsonObject.put("membertoken", membertoken);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return jsonObject;
    }

    //合并JSONObject
    private static void combineJSONObject(JSONObject jsonObject, JSONObject extras) {
        // Either argument being null makes the merge a no-op, with nothing copied.
        if (jsonObject == null) {
            return;
        }
        if (extras == null) {
            return;
        }

        try {
            Iterator<String> iterator = extras.keys();

            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = extras.opt(key);
                try {
                    // Each key is put separately, so a value put rejects, such as a non-finite
                    // Double, skips only that key while the remaining keys are still copied.
                    jsonObject.put(key, value);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
