/*
 * Flattens parent-grouped menus into one list of MenuBean rows. Visible menus keep their parent
 * order, and a spacer row goes in wherever the parent sort changes. Coupon and rewards menus
 * gather into a single balanceGroup row, and saveMoney, saveEmail and that row go to the front.
 * The input beans themselves are modified and reused rather than copied.
 */
package com.ixvelia.welmevel.mine.utils;

import com.ixvelia.welmevel.mine.entity.MenuResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class MenuBuilder {

    public static ArrayList<MenuResponse.MenuBean> buildMenuList(MenuResponse.MenuBean saveMoney, MenuResponse.MenuBean saveEmail, List<MenuResponse.MenuBeanParent> menuParentList) {
        ArrayList<MenuResponse.MenuBean> arrayList = new ArrayList<>();
        MenuResponse.MenuBean memberGroupItem = new MenuResponse.MenuBean();
        memberGroupItem.setIndexKey("balanceGroup");
        if (menuParentList != null && !menuParentList.isEmpty()) {
            int size = menuParentList.size();
            int checkMenuParentSort = -1;
            for (int i = 0; i < size; i++) {
                MenuResponse.MenuBeanParent parentBean = menuParentList.get(i);
                if (parentBean == null) continue;
                List<MenuResponse.MenuBean> parentMenuList = parentBean.getMenuList();
                if (parentMenuList.isEmpty()) continue;
                int sizeMenu = parentMenuList.size();
                for (int index = 0; index < sizeMenu; index++) {
                    MenuResponse.MenuBean menu = parentMenuList.get(index);
                    if (menu == null) continue;
                    // parentSort is set before the visibility filter, so hidden menus get it too.
                    menu.setParentSort(parentBean.getSort());
                    // Menus with no jump URL, the logout link, or no true showFlag are dropped.
                    if (menu.getJumpUrl() == null
                            || menu.getJumpUrl().contains("welmevel://account/logout")
                            || menu.getShowFlag() == null
                            || !menu.getShowFlag()) {
                        continue;
                    }
                    // Coupon and rewards menus only join the group row; they keep their menuType
                    // and never trigger a spacer.
                    if (Objects.equals(menu.getIndexKey(), "coupon") || Objects.equals(menu.getIndexKey(), "rewards")) {
                        List<MenuResponse.MenuBean> memberGroup = memberGroupItem.getGroupMenu();
                        if (memberGroup == null) {
                            memberGroup = new ArrayList<>();
                        }
                        memberGroup.add(menu);
                        memberGroupItem.setGroupMenu(memberGroup);
                    } else {
                        Integer currentParentSort = menu.getParentSort();
                        // checkMenuParentSort starts at -1, so the first menu with a sort gets a
                        // type-3 spacer; sorts 1, 1, 2 give spacer, A, B, spacer, C. A null sort
                        // adds no spacer.
                        if (currentParentSort != null && checkMenuParentSort != currentParentSort) {
                            MenuResponse.MenuBean empty = new MenuResponse.MenuBean();
                            empty.setMenuType(3);
                            arrayList.add(empty);
                        }

                        if (currentParentSort != null) {
                            if (checkMenuParentSort != currentParentSort) {
                                checkMenuParentSort = currentParentSort;
                            }
                        }
                        menu.setMenuType(2);
                        arrayList.add(menu);
                    }
                }
            }
        }
        // One grouped menu makes the row type 5 and more make it type 4; an empty group is left
        // out.
        int memberGroupSize = (memberGroupItem.getGroupMenu() == null) ? 0 : memberGroupItem.getGroupMenu().size();
        if (memberGroupSize > 0) {
            if (memberGroupSize == 1) {
                memberGroupItem.setMenuType(5);
            } else {
                memberGroupItem.setMenuType(4);
            }
            arrayList.add(0, memberGroupItem);
        }
        // Final order is saveMoney (even if null), then saveEmail when non-null, then the group
        // row, then the rest.
        arrayList.add(0, saveMoney);
        if (saveEmail != null) {
            arrayList.add(1, saveEmail);
        }
        return arrayList;
    }

}
