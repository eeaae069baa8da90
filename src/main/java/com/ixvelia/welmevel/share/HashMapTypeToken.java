/*
 * Subclassing TypeToken captures HashMap<String, Object> as a runtime Type for Gson.
 */
package com.ixvelia.welmevel.share;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public HashMapTypeToken() {}
}
