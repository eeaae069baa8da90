/*
 * Broadcast receiver for DiscountHomeView whose behaviour is fixed by classId. With case 0, the
 * view refreshes when the intent's "login_result" extra is true. With any other id, the view is
 * hidden when the "result" extra is true.
 */
package com.ixvelia.welmevel.discount.view;

import android.view.View;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class DiscountHomeViewReceiver extends BroadcastReceiver {
    public final int classId;
    public final DiscountHomeView discountHomeView;

    public DiscountHomeViewReceiver(DiscountHomeView view, int i) {
        this.classId = i;
        this.discountHomeView = view;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        DiscountHomeView discountHomeView = this.discountHomeView;
        switch (this.classId) {
            case 0:
                // A null intent or an absent extra counts as false, so the view is left unchanged.
                if (intent != null ? intent.getBooleanExtra("login_result", false) : false) {
                    discountHomeView.refresh();
                }
                break;
            default:
                if (intent != null ? intent.getBooleanExtra("result", false) : false) {
                    discountHomeView.setVisibility(View.GONE);
                }
                break;
        }
    }
}
