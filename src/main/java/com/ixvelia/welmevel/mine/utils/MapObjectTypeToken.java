/*
 * A Gson TypeToken that keeps Map<String, Object> available at runtime despite erasure.
 */
package com.ixvelia.welmevel.mine.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapObjectTypeToken extends TypeToken<Map<String, Object>> {
    public MapObjectTypeToken() {
    }
}
