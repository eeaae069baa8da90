/*
 * Holds one process-wide raw map that iterates in insertion order.
 */
package com.ixvelia.welmevel.popup;

import java.util.LinkedHashMap;

public abstract class PopupRegistry {
    public static final LinkedHashMap registry = new LinkedHashMap<>();
}
