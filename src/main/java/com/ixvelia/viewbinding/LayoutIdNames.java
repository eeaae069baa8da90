/*
 * Empty map from layout tag to layout id, read by getLayoutId.
 */
package com.ixvelia.viewbinding;

import java.util.HashMap;

public abstract class LayoutIdNames {
    public static final HashMap layoutIds = new HashMap(0);
}
