/*
 * Sets the status bar color on the window hosting a fragment, doing nothing when there is no
 * activity or window.
 */
package app.ui;

import android.app.Activity;
import android.view.Window;

import com.ixvelia.welmevel.base.ui.BaseFragment;

public abstract class StatusBarUtil {
    public static final void setStatusBarColor(BaseFragment baseFragment, int i) {
        Window window;
        Activity activity = baseFragment.getActivity();
        if (activity != null && (window = activity.getWindow()) != null) {
            window.setStatusBarColor(i);
        }
    }
}
