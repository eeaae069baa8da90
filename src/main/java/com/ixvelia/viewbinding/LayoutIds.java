/*
 * Holds a static, initially empty raw HashMap named layoutIds.
 */
package com.ixvelia.viewbinding;

import java.util.HashMap;

public abstract class LayoutIds {
    final public static HashMap layoutIds = new HashMap(0);
}
