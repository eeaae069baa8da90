/*
 * Handles clicks for one of several screens, chosen by the type given at construction. Each branch
 * builds a reference object, stores the clicked view as its only argument along with a fixed name
 * string, and hands it to a freshly created IndicatorAspect through afterAnonymousClassClick3.
 * Types 0 to 5 have their own branches. Any other value, including negatives, uses the default
 * branch.
 */
package com.ixvelia.welmevel.city.flight;

import android.app.Dialog;
import android.view.View;

import com.ixvelia.welmevel.city.hotel.HotelCitySelectionActivity;
import com.ixvelia.welmevel.city.train.TrainCitySelectionActivity;
import com.ixvelia.welmevel.discount.dialog.CallbackReference;
import com.ixvelia.welmevel.glb.screenshot.ScreenshotManager;
import com.ixvelia.welmevel.hotelentrance.dialog.DialogArgs;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.login.view.CodeVerificationView;
import com.ixvelia.welmevel.pay.dialog.CallInfo;

public final class CityClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so one listener instance always takes the same branch.
     */
    public final int type;

    public CityClickListener(int type) {
        this.type = type;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The type picks both the reference class and the number given to its constructor; e.g.
        // type 2 builds a LambdaReference with 14 and the name ending in lambda$11.
        switch (type) {
            case 0: {
                int defaultCode = FlightCitySelectionActivity.defaultCode;
                IndicatorAspect aspect = new IndicatorAspect();
                // For LambdaReference the number has no effect on what its getters return.
                LambdaReference reference = new LambdaReference(1);
                // A new one-element array is made on every click, so each report carries only the
                // view that was clicked.
                reference.args = new Object[]{view};
                reference.name = "initRegisterListener$lambda$10";
                // A new IndicatorAspect is created for each click, so this listener keeps no
                // aspect state between clicks.
                aspect.afterAnonymousClassClick3(reference);
                return;
            }
            case 1: {
                int defaultFlag = HotelCitySelectionActivity.DEFAULT_FLAG;
                IndicatorAspect aspect = new IndicatorAspect();
                LambdaReference reference = new LambdaReference(8);
                reference.args = new Object[]{view};
                reference.name = "initRegisterListener$lambda$13";
                aspect.afterAnonymousClassClick3(reference);
                return;
            }
            case 2: {
                int requestCode = TrainCitySelectionActivity.DEFAULT_CODE;
                IndicatorAspect aspect = new IndicatorAspect();
                LambdaReference reference = new LambdaReference(14);
                reference.args = new Object[]{view};
                reference.name = "initRegisterListener$lambda$11";
                aspect.afterAnonymousClassClick3(reference);
                return;
            }
            case 3: {
                // The screenshot dialog is dismissed before the click is reported, and only if one
                // exists.
                Dialog dialog = ScreenshotManager.INSTANCE.getScreenshotDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                IndicatorAspect aspect = new IndicatorAspect();
                CallbackReference reference = new CallbackReference(18);
                reference.args = new Object[]{view};
                reference.name = "showScreenshotUI$lambda$20$lambda$19";
                aspect.afterAnonymousClassClick3(reference);
                return;
            }
            case 4: {
                IndicatorAspect aspect = new IndicatorAspect();
                DialogArgs reference = new DialogArgs(10);
                reference.args = new Object[]{view};
                reference.name = "_get_emptyView_$lambda$6";
                aspect.afterAnonymousClassClick3(reference);
                return;
            }
            case 5: {
                IndicatorAspect aspect = new IndicatorAspect();
                // CallInfo takes its name through a methodName field rather than name, so the
                // field set here differs from the other branches.
                CallInfo reference = new CallInfo(3);
                reference.args = new Object[]{view};
                reference.methodName = "showDialog$lambda$0";
                aspect.afterAnonymousClassClick3(reference);
                return;
            }
            // Catches every type other than 0 to 5, so an unexpected value still reports the
            // click.
            default: {
                int defaultValue = CodeVerificationView.DEFAULT_VALUE;
                IndicatorAspect aspect = new IndicatorAspect();
                com.ixvelia.welmevel.trainentrance.CallInfo reference = new com.ixvelia.welmevel.trainentrance.CallInfo(22);
                reference.args = new Object[]{view};
                reference.methodName = "_init_$lambda$1";
                aspect.afterAnonymousClassClick3(reference);
                return;
            }
        }
    }
}
