/*
 * Routes a click to one of four static tab handlers on BottomTabView, chosen by the mode fixed at
 * construction. Mode 0 goes to home, 1 to messages, 2 to order, and any other value to mine. The
 * stored view and the clicked view are both passed to the handler.
 */
package com.ixvelia.welmevel.home.widget;

import android.view.View;

public final class BottomTabClickListener implements View.OnClickListener {
    // Selects which tab click handler of the view is called
    public final int mode;
    /**
     * Passed as the first argument to the selected handler, along with the clicked view.
     */
    public final BottomTabView tabView;

    public BottomTabClickListener(BottomTabView tabView, int mode) {
        this.mode = mode;
        this.tabView = tabView;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                BottomTabView.onHomeTabClick(tabView, view);
                return;
            case 1:
                BottomTabView.onMessagesTabClick(tabView, view);
                return;
            case 2:
                BottomTabView.onOrderTabClick(tabView, view);
                return;
            // Every mode outside 0 to 2, such as 3 or -1, is treated as the mine tab.
            default:
                BottomTabView.onMineTabClick(tabView, view);
                return;
        }
    }
}
