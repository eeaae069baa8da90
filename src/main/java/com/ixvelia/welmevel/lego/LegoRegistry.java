/*
 * Holds one shared static map whose iteration follows insertion order.
 */
package com.ixvelia.welmevel.lego;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class LegoRegistry {
    public static final LinkedHashMap entries = new LinkedHashMap();

    static {
        new ArrayList();
    }
}
