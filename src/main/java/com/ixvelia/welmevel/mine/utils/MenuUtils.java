/*
 * Scans the list linearly and returns the first position whose index key equals indexKey, skipping
 * null menus and null keys. A null or empty list, an empty key, or no match gives -1.
 */
package com.ixvelia.welmevel.mine.utils;

import com.ixvelia.welmevel.mine.entity.MenuResponse;

import java.util.List;

public abstract class MenuUtils {

    // 仅查找指令IndexKey，如果给定需要查找的key已经存在就返回相应index
    public static int indexOfMenuKey(String indexKey, List<MenuResponse.MenuBean> currentList) {
        if (currentList == null || currentList.isEmpty()) return -1;
        if (indexKey.isEmpty()) return -1;
        int index = -1;
        int currentListSize = currentList.size();
        // With duplicate keys, the lowest index wins.
        for (int i = 0; i < currentListSize; i++) {
            MenuResponse.MenuBean menu = currentList.get(i);
            if (menu == null) continue;
            String currentMenuKey = menu.getIndexKey();
            if (currentMenuKey != null && currentMenuKey.equals(indexKey)) {
                index = i;
                break;
            }
        }
        return index;
    }
}
