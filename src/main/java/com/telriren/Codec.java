package com.telriren;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The SDK's encoded strings of the device collectors (hidden: decrypt answers its input,
 * the table has one empty entry) and the result the collectors hand back.
 */
public final class Codec {
    private Codec() {
    }

    public static final String[] strings = {""};

    /** An encoded string of the SDK, still hidden: the text comes back as it was given. */
    public static String decrypt(String encoded, int seed) {
        return encoded;
    }

    /** The collected parts as one JSON array, in order (a missing part is JSON null). */
    public static Object buildResult(Object... parts) {
        JSONArray array = new JSONArray();
        for (Object part : parts) {
            array.put(part == null ? JSONObject.NULL : part);
        }
        return array;
    }
}
