/*
 * Static helpers for a SettingItem's values: one removes an entry by index, and the other resets
 * the item to its defaults.
 */
package com.ixvelia.debugplugin;

import app.CommonUtils;
import settings.item.SettingItem;

import java.util.ArrayList;
import java.util.List;

public abstract class PluginValueHelper {
    public static void removeValueAt(SettingItem action, int index) {
        List values = new ArrayList();
        action.values();
        values.addAll(new ArrayList());
        values.remove(index);

        CommonUtils.fail();
        throw null;
    }

    public static void resetValues(SettingItem action) {

        try{
            PluginCategoryRegistry.INSTANCE.getClass();
            // no stored values are available here, so this always falls back to the defaults
            throw null;
        } catch (Throwable e) {
            e.printStackTrace();
        }


        // Runs after the catch, so the defaults are applied whatever the try block does.
        action.defaultValues();

    }
}
