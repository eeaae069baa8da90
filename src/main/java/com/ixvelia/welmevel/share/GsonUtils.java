/*
 * Shares one Gson instance and serializes a raw map to JSON as HashMap<String, Object> through
 * HashMapTypeToken.
 */
package com.ixvelia.welmevel.share;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Shared Gson utility class
 * Provides global access to Gson instance
 */
public abstract class GsonUtils {

    /**
     * HTML escaping is off, so characters such as < and & stay literal in the output.
     */
    public static final Gson gson = new GsonBuilder()
            .disableHtmlEscaping()
            .create();

    public static String toJson(HashMap placeHolders) {
        Type type = new HashMapTypeToken().getType();
        return GsonUtils.gson.toJson(placeHolders, type);
    }
}
