/*
 * Static helpers over a SettingItem's values. resetValues always ends in its catch block, which
 * prints the caught stack trace and then calls the item's defaultValues.
 */
package com.ixvelia.debugplugin;

import settings.item.SettingItem;
import app.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ValueListHelper {


    public static void removeValue(SettingItem item, int index) {
        List<Object> tempList = new ArrayList<>();
        item.values();
        tempList.addAll(new ArrayList<>());
        tempList.remove(index);
        CommonUtils.fail();
        throw null;
    }

    public static void resetValues(SettingItem item ) {
        try {
            PluginRegistry.instance.getClass();
            throw null;
        } catch (Throwable e) {
            e.printStackTrace();
            item.defaultValues();
        }
    }
}
