/*
 * Hands out one shared Gson instance through the holder-class idiom, so it is created on the first
 * getGson call.
 */
package com.ixvelia.welmevel.web.kit;

import com.google.gson.Gson;

public class AppWebGsonKit {
    public static Gson getGson() {
        return Holder.gson;
    }

    public static class Holder {
        private static final Gson gson = new Gson();

        private Holder() {}
    }
}
