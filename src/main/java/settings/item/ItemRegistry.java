/*
 * Holds one shared static raw HashMap, created empty with an initial capacity of zero.
 */
package settings.item;

import java.util.HashMap;

/**
 * 全局设置项注册表。
 */
public abstract class ItemRegistry {
    public static final HashMap registry = new HashMap<>(0);
}
