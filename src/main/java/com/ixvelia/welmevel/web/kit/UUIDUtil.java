/*
 * Derives a name-based version 3 (MD5) UUID string from the input's UTF-8 bytes, so equal inputs
 * always give the same id; if that fails, for example on null input, the input itself is returned.
 */
package com.ixvelia.welmevel.web.kit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class UUIDUtil {
    public static String getId(String something) {
        String ret;
        try {
            UUID uuid = UUID.nameUUIDFromBytes(something.getBytes(StandardCharsets.UTF_8));
            ret = uuid.toString();
        } catch (Throwable e) {
            ret = something;
        }
        return ret;
    }
}
