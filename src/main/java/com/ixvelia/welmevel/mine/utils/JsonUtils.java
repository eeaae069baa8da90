/*
 * Serializes a string-keyed HashMap to JSON through one shared Gson instance, always passing the
 * HashMap<String, Object> type captured by HashMapTypeToken.
 */
package com.ixvelia.welmevel.mine.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;

public abstract class JsonUtils {
    public static final Gson GSON = new Gson();

    public static String toJson(HashMap<String, ?> hashMap) {
        Type type = new HashMapTypeToken().getType();
        return GSON.toJson(hashMap, type);
    }

}
