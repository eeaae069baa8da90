/*
 * Finds the position of a menu entry whose index key equals a given string.
 */
package com.ixvelia.welmevel.mine.utils;

import com.ixvelia.welmevel.mine.entity.MenuResponse;

import java.util.List;

public abstract class MenuIndexUtils {
    /**
     * Returns the first matching position, or -1 for a null or empty list, an empty key, or no
     * match; null entries are skipped, and every element is cast to MenuBean.
     */
    public static int indexOfKey(String str, List list) {
        if (list != null && !list.isEmpty() && !str.isEmpty()) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                MenuResponse.MenuBean menuBean = (MenuResponse.MenuBean) list.get(i);
                if (menuBean != null && menuBean.getIndexKey() != null && menuBean.getIndexKey().equals(str)) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }
}
