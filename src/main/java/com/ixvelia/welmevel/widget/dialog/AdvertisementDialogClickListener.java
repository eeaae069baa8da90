/*
 * Handles the two buttons of an AdvertisementDialog, with type choosing the branch. Type 0 reports
 * the popup, follows the dialog's jump URL and dismisses; any other value only dismisses. Both
 * branches end by handing a CallInfo with the dialog, the clicked view and a method name to a new
 * IndicatorAspect.
 */
package com.ixvelia.welmevel.widget.dialog;

import android.view.View;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.popup.PopupInfoPair;
import com.ixvelia.welmevel.trainentrance.CallInfo;

import analytics.HomePageReporter;

import org.json.JSONArray;

public final class AdvertisementDialogClickListener implements View.OnClickListener {
    /**
     * 0 selects the reporting-and-jump branch; every other value falls to default.
     */
    public final int type;
    public final AdvertisementDialog dialog;

    public AdvertisementDialogClickListener(AdvertisementDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    AdvertisementDialog dialog = this.dialog;
                    PopupInfoPair popupPair = dialog.popupPair;
                    // Reporting is skipped when no popup pair is set; otherwise the popup's source
                    // and name go to HomePageReporter with the label NormalPOP and two empty JSON
                    // arrays.
                    if (popupPair != null) {
                        HomePageReporter reporter = HomePageReporter.INSTANCE;
                        String popupName = popupPair.popup.getPopupName();
                        JSONArray array = new JSONArray();
                        JSONArray array1 = new JSONArray();
                        reporter.reportPopup(popupPair.source, popupName, "NormalPOP", array, array1);
                    }
                    String jumpUrl = dialog.jumpUrl;
                    // A null jumpUrl skips the U(...).b call with the dialog's context; the dialog
                    // is dismissed either way.
                    if (jumpUrl != null) {
                        kotlin.reflect.full.a_2.U(jumpUrl).b(dialog.context);
                    }
                    dialog.dismiss();
                    // Runs after dismiss; the CallInfo id and method name differ per branch, 6
                    // here and 7 below.
                    IndicatorAspect aspect = new IndicatorAspect();
                    Object[] args = {dialog, view};
                    CallInfo callInfo = new CallInfo(6);
                    callInfo.args = args;
                    callInfo.methodName = "initView$lambda$1";
                    aspect.afterAnonymousClassClick3(callInfo);
                    return;
                }
            default:
                {
                    AdvertisementDialog dialog = this.dialog;
                    PopupInfoPair popupPair = dialog.popupPair;
                    dialog.dismiss();
                    IndicatorAspect aspect = new IndicatorAspect();
                    Object[] args = {dialog, view};
                    CallInfo callInfo = new CallInfo(7);
                    callInfo.args = args;
                    callInfo.methodName = "initView$lambda$2";
                    aspect.afterAnonymousClassClick3(callInfo);
                    return;
                }
        }
    }
}
