/*
 * Runs one of several actions on the home activity as a no-argument callback, chosen by an integer
 * code fixed at construction. Codes 0 and 2 both run the notification permission check. Code 1
 * handles a back press using a two-second window kept in the activity's timestamp field. Any other
 * code inflates the activity's layout binding and returns it instead of Unit.
 */
package com.ixvelia.welmevel.home.activity;

import appstate.AppState;

import com.ixvelia.welmevel.home.R;
import com.ixvelia.welmevel.home.databinding.ActivityGlobalHomeBinding;

import functional.types.NoArgFunction;

import kotlin.Unit;
import kotlin.text.r_2;

import resource.ResourceUtils;

public final class HomePageAction implements NoArgFunction {
    public final int type;
    public final HomePageActivity activity;

    public HomePageAction(HomePageActivity homePageActivity, int type) {
        this.type = type;
        this.activity = homePageActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        HomePageActivity activity = this.activity;
        switch (this.type) {
            case 0:
                int i = HomePageActivity.defaultIndex;
                activity.checkNotificationPermission();
                return unit;
            case 1:
                int i2 = HomePageActivity.defaultIndex;
                // For example, presses at 10000 and 11500 ms are 1500 apart, under 2000, so the
                // second press finishes the activity. A press at 13000 after one at 10000 is 3000
                // apart, so it only restarts the window.
                long currentTimeMillis = System.currentTimeMillis();
                // A second back press within two seconds closes the app
                if (currentTimeMillis - activity.timestamp < 2000) {
                    AppState.state = 0;
                    activity.finish();
                } else {
                    // Only a press that does not close the activity records its time, so the
                    // window always counts from the last such press.
                    activity.timestamp = currentTimeMillis;
                    r_2.R(ResourceUtils.getString(R.string.app_70001_home_exit_app, activity));
                }
                return unit;
            case 2:
                int i4 = HomePageActivity.defaultIndex;
                activity.checkNotificationPermission();
                return unit;
            default:
                int i5 = HomePageActivity.defaultIndex;
                return ActivityGlobalHomeBinding.inflate(activity.getLayoutInflater());
        }
    }
}
