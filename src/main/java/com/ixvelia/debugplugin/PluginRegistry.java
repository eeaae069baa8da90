/*
 * Holds one shared registry instance with two insertion-ordered maps, entries and plugins by key,
 * both empty after construction.
 */
package com.ixvelia.debugplugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PluginRegistry {
    public static final PluginRegistry instance = new PluginRegistry();


    /**
     * Raw map types, so readers cast the keys and values they take out.
     */
    public final LinkedHashMap entriesByKey;

    public final LinkedHashMap pluginsByKey;

    public PluginRegistry() {
        // 按分组顺序创建各分类（该表只在此处创建，不被保存）
        Map<String, List<Object>> groupsOrder = new LinkedHashMap<>();
        entriesByKey = new LinkedHashMap<>();
        pluginsByKey = new LinkedHashMap<>();
        groupsOrder.put("业务工具", new ArrayList<>());
        groupsOrder.put("开发工具", new ArrayList<>());
        groupsOrder.put("性能工具", new ArrayList<>());
        groupsOrder.put("UI工具", new ArrayList<>());
    }
}
