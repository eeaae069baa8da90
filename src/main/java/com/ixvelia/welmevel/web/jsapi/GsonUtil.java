/*
 * Converts between org.json objects, Gson trees, maps and JSON text through one shared Gson
 * instance.
 */
package com.ixvelia.welmevel.web.jsapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GsonUtil {
    private static final Gson gson;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        gson = gsonBuilder.create();
    }

    public static JsonObject JSONObjectToJsonObject(JSONObject json) {
        // Goes through text: the org.json object is serialized and parsed again, so the result is
        // a separate tree.
        return (JsonObject) JsonParser.parseString(json.toString());
    }

    public static Map<String, String> jsonObjectToMapStringString(JsonObject jsonObject) {
        TypeToken<Map<String, String>> mapTypeToken = new TypeToken<Map<String, String>>() {};
        Type mapType = mapTypeToken.getType();
        return gson.fromJson(jsonObject, mapType);
    }

    /**
     * Values follow Gson's default Object mapping, so a number such as 1 comes back as the Double
     * 1.0.
     */
    public static Map<String, Object> jsonObjectToMap(JsonObject jsonObject) {
        TypeToken<Map<String, Object>> mapTypeToken = new TypeToken<Map<String, Object>>() {};
        Type mapType = mapTypeToken.getType();
        return gson.fromJson(jsonObject, mapType);
    }

    public static String mapToJsonString(Map<String, Object> stringObjectMap) {

        // A null map yields an empty string rather than the text "null".
        if (stringObjectMap == null) {
            return "";
        }
        //Map对象转化为Json字符串
        //集合的泛型用 Object，以免不同值类型不能满足HashMap泛型
        TypeToken<HashMap<String,Object>> mapTypeToken = new TypeToken<HashMap<String, Object>>() {};
        Type type = mapTypeToken.getType();
        return gson.toJson(stringObjectMap,type);
    }
}
