/*
 * Process-wide registry created eagerly as INSTANCE. Both maps are LinkedHashMaps, so iteration
 * follows insertion order. The constructor seeds itemsByGroup with four group keys, each mapped to
 * an empty list, and leaves itemsByKey empty.
 */
package com.ixvelia.debugplugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PluginCategoryRegistry {
    public static final PluginCategoryRegistry INSTANCE = new PluginCategoryRegistry();
    public final LinkedHashMap itemsByGroup;
    public final LinkedHashMap itemsByKey;

    public PluginCategoryRegistry() {
        this.itemsByGroup = new LinkedHashMap();
        // Alias of itemsByGroup, so the puts below fill that field.
        Map groups = this.itemsByGroup;
        this.itemsByKey = new LinkedHashMap();
        // tool groups: business, development, performance, UI
        groups.put("\u4e1a\u52a1\u5de5\u5177", new ArrayList());
        groups.put("\u5f00\u53d1\u5de5\u5177", new ArrayList());
        groups.put("\u6027\u80fd\u5de5\u5177", new ArrayList());
        groups.put("UI\u5de5\u5177", new ArrayList());
    }
}
