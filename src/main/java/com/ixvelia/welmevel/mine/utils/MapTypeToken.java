/*
 * Gson type token that captures Map<String, Object> so generic deserialization keeps its type
 * arguments.
 */
package com.ixvelia.welmevel.mine.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String, Object>> {
    public MapTypeToken() {
    }
}
