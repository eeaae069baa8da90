/*
 * Handles broadcasts for GlobalHomeFeedProFragment. mode picks the boolean extra that is read:
 * "login_result" for mode 0 and "result" for any other value. A null intent or a missing extra
 * counts as false, and then nothing happens. When the extra is true, both branches ask the
 * listener to reset the home tab style and switch the top tab style, scroll back to the top,
 * reload everything and then run a typed refresh. Mode 0 also reports a page refresh and may query
 * the homePage popup.
 */
package com.ixvelia.welmevel.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import listener.HomeInteractionListener;
import app.tracking.HomepageReporter;
import app.util.net.AppUtils;
import com.ixvelia.welmevel.popup.PopupHelper;

import java.util.concurrent.ExecutorService;

public final class LoginStateReceiver extends BroadcastReceiver {
    public final int mode;
    public final GlobalHomeFeedProFragment fragment;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        GlobalHomeFeedProFragment globalHomeFeedProFragment = this.fragment;
        switch (this.mode) {
            case 0:
                if (intent != null ? intent.getBooleanExtra("login_result", false) : false) {
                    // The listener is nullable and is read again before each call, so each style
                    // call is skipped on its own when no listener is set.
                    HomeInteractionListener homeInteractionListener = globalHomeFeedProFragment.listener;
                    if (homeInteractionListener != null) {
                        homeInteractionListener.refreshHomeTabStyle(0);
                    }
                    HomeInteractionListener homeInteractionListener2 = globalHomeFeedProFragment.listener;
                    if (homeInteractionListener2 != null) {
                        homeInteractionListener2.switchHomeTopTabStyle();
                    }
                    // Scrolling to the top comes before the reloads. refreshAll then runs before
                    // refreshByType, here with ClickHandler.INSTANCE.
                    globalHomeFeedProFragment.backToTop();
                    ExecutorService executorService = HomepageReporter.reportExecutor;
                    // Reports the refresh with the fragment's locale before any reload starts.
                    HomepageReporter.reportPageRefreshShow(globalHomeFeedProFragment.locale);
                    globalHomeFeedProFragment.refreshAll();
                    globalHomeFeedProFragment.refreshByType(ClickHandler.INSTANCE);
                    // The popup is queried only when pendingCount is zero and the fragment still
                    // has an activity, since getActivity returns null for a detached fragment.
                    if (AppUtils.pendingCount == 0) {
                        FragmentActivity activity = globalHomeFeedProFragment.getActivity();
                        if (activity != null) {
                            // Passes the view lifecycle owner, so the popup query is tied to the
                            // fragment's view lifecycle.
                            PopupHelper.INSTANCE.queryPopup(activity, "homePage", globalHomeFeedProFragment.getViewLifecycleOwner());
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Reads "result" instead of "login_result", and still treats a null intent as
                // false.
                if (intent != null ? intent.getBooleanExtra("result", false) : false) {
                    HomeInteractionListener homeInteractionListener3 = globalHomeFeedProFragment.listener;
                    if (homeInteractionListener3 != null) {
                        homeInteractionListener3.refreshHomeTabStyle(0);
                    }
                    HomeInteractionListener homeInteractionListener4 = globalHomeFeedProFragment.listener;
                    if (homeInteractionListener4 != null) {
                        homeInteractionListener4.switchHomeTopTabStyle();
                    }
                    globalHomeFeedProFragment.backToTop();
                    globalHomeFeedProFragment.refreshAll();
                    // Uses ResultRefreshHandler instead of ClickHandler, and this branch makes no
                    // page report and no popup query.
                    globalHomeFeedProFragment.refreshByType(ResultRefreshHandler.INSTANCE);
                    return;
                }
                return;
        }
    }

    public LoginStateReceiver(GlobalHomeFeedProFragment globalHomeFeedProFragment, int i) {
        this.mode = i;
        this.fragment = globalHomeFeedProFragment;
    }
}
