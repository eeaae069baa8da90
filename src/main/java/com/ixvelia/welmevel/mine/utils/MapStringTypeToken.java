/*
 * A Gson TypeToken that keeps Map<String, String> available at runtime despite erasure.
 */
package com.ixvelia.welmevel.mine.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapStringTypeToken extends TypeToken<Map<String, String>> {
    public MapStringTypeToken() {
    }
}
