/*
 * Gson type token that captures Map<String, String> for generic deserialization.
 */
package com.ixvelia.welmevel.mine.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<String, String>> {
    public StringMapTypeToken() {
    }
}
