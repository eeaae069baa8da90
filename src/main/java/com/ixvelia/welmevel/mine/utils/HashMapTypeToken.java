/*
 * A Gson TypeToken that keeps HashMap<String, Object> available at runtime despite erasure.
 */
package com.ixvelia.welmevel.mine.utils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public HashMapTypeToken() {
    }
}
