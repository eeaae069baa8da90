/*
 * Flattens sectioned menu data into one display list. Entries are kept only if they have a jump
 * URL that is not the logout link and a true show flag. Kept coupon and rewards entries go into
 * one group bean. Other kept entries are appended in order, with a separator bean inserted
 * whenever the parent section's sort value changes. Finally the group bean, then the two optional
 * leading beans, are inserted at the front.
 */
package com.ixvelia.welmevel.mine.utils;

import com.ixvelia.welmevel.mine.entity.MenuResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class MenuListBuilder {
    /**
     * The result order is menuBean, menuBean2, the group bean, then the section items; a null
     * argument is simply left out, and the group bean is left out when it collects nothing.
     */
    public static ArrayList buildMenuList(MenuResponse.MenuBean menuBean, MenuResponse.MenuBean menuBean2, List list) {
        ArrayList arrayList = new ArrayList();
        MenuResponse.MenuBean menuBean3 = new MenuResponse.MenuBean();
        menuBean3.setIndexKey("balanceGroup");
        if (list != null && !list.isEmpty()) {
            int size = list.size();
            // Holds the parent sort of the last appended item; starting at -1 makes the first item
            // with a non-null parent sort other than -1 get a separator before it.
            int i = -1;
            for (int i2 = 0; i2 < size; i2++) {
                MenuResponse.MenuBeanParent menuBeanParent = (MenuResponse.MenuBeanParent) list.get(i2);
                if (menuBeanParent != null) {
                    List<MenuResponse.MenuBean> menuList = menuBeanParent.getMenuList();
                    if (!menuList.isEmpty()) {
                        int size2 = menuList.size();
                        for (int i3 = 0; i3 < size2; i3++) {
                            MenuResponse.MenuBean menuBean4 = menuList.get(i3);
                            if (menuBean4 != null) {
                                // The section's sort is stamped on every non-null child before
                                // filtering, so hidden children carry it too.
                                menuBean4.setParentSort(menuBeanParent.getSort());
                                if (menuBean4.getJumpUrl() != null && !menuBean4.getJumpUrl().contains("welmevel://account/logout") && menuBean4.getShowFlag() != null && menuBean4.getShowFlag().booleanValue()) {
                                    if (Objects.equals(menuBean4.getIndexKey(), "coupon") || Objects.equals(menuBean4.getIndexKey(), "rewards")) {
                                        List<MenuResponse.MenuBean> groupMenu = menuBean3.getGroupMenu();
                                        if (groupMenu == null) {
                                            groupMenu = new ArrayList<>();
                                        }
                                        groupMenu.add(menuBean4);
                                        menuBean3.setGroupMenu(groupMenu);
                                    } else {
                                        Integer parentSort = menuBean4.getParentSort();
                                        // Example: visible items from sections sorted 1, 1, 2
                                        // produce separator, item, item, separator, item; a null
                                        // parent sort adds no separator and keeps the previous
                                        // value.
                                        if (parentSort != null && i != parentSort.intValue()) {
                                            MenuResponse.MenuBean menuBean5 = new MenuResponse.MenuBean();
                                            // The separator is a new bean with only menuType 3
                                            // set.
                                            menuBean5.setMenuType(3);
                                            arrayList.add(menuBean5);
                                        }
                                        if (parentSort != null) {
                                            i = parentSort.intValue();
                                        }
                                        // Every ordinary kept item is marked with menuType 2.
                                        menuBean4.setMenuType(2);
                                        arrayList.add(menuBean4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        int i4 = 0;
        int size3 = menuBean3.getGroupMenu() == null ? 0 : menuBean3.getGroupMenu().size();
        // A single grouped entry gives the group bean type 5, and two or more give type 4.
        if (size3 > 0) {
            if (size3 == 1) {
                i4 = 5;
            } else {
                i4 = 4;
            }
            menuBean3.setMenuType(i4);
            arrayList.add(0, menuBean3);
        }
        if (menuBean != null) {
            arrayList.add(0, menuBean);
        }
        if (menuBean2 != null) {
            arrayList.add(menuBean != null ? 1 : 0, menuBean2);
        }
        return arrayList;
    }
}
