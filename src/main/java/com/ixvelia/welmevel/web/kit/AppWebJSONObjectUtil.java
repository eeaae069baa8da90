/*
 * Flattens a JSONObject's top-level entries into a String map, turning each value, nested objects
 * and arrays included, into its toString text.
 */
package com.ixvelia.welmevel.web.kit;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AppWebJSONObjectUtil {
    public static Map<String, String> getMap(JSONObject jsonObject) {
        Map<String, String> map = new HashMap<>();
        // Any failure, such as a null argument, is swallowed and the entries collected so far are
        // returned; an empty object yields an empty map.
        try {
            Iterator<String> iter = jsonObject.keys();
            String key, value;
            while (iter.hasNext()) {
                key = iter.next();
                value = jsonObject.get(key).toString();
                map.put(key, value);
            }
        } catch (Throwable e) {
            //ignore
        }
        return map;
    }
}
