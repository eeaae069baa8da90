package com.ixvelia.bridge;

import java.util.UUID;

public final class BridgeUtil {

    public static String get20UUID() {
        String[] split = UUID.randomUUID().toString().split("-");
        if (split.length < 4) {
            return UUID.randomUUID().toString().replace("-", "");
        }
        // This joins the first four groups: 8+4+4+4 = 20 hex characters.
        return split[0] + split[1] + split[2] + split[3];
    }

    /**
     * 生成的 id 末尾追加的标志
     */
    public static final String ID_END_TAG = "-LA";

    public final static String getUUID() {
        String id = UUID.randomUUID().toString();
        // The last three characters are swapped for ID_END_TAG, so the id stays 36 characters
        // long.
        return id.substring(0, id.length() - 3) + ID_END_TAG;
    }

    private BridgeUtil() {
    }

}
