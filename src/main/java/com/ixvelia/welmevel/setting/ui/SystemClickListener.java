/*
 * Handles clicks on the system settings screen, with the id chosen at construction picking the
 * behaviour: id 0 closes the activity, and any other id reports a NetworkDiagnostics click and
 * opens the detection page. Both branches then pass the activity and the clicked view to
 * IndicatorAspect in a CallInfo, after the action has run.
 */
package com.ixvelia.welmevel.setting.ui;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.pay.dialog.CallInfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ixvelia.datareporter.DataReporter;

import app.router.core.Router;

public final class SystemClickListener implements View.OnClickListener {
    // Selects which system setting item this listener handles.
    public final int classId;
    public final SettingSystemActivity activity;

    public SystemClickListener(SettingSystemActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Held as the Activity supertype, because finish, routing and the aspect arguments need
        // nothing more specific.
        Activity activity = this.activity;
        switch (classId) {
            case 0:
                {
                    int state = SettingSystemActivity.DEFAULT_STATE;
                    activity.finish();
                    IndicatorAspect aspect = new IndicatorAspect();
                    Object[] args = {activity, view};
                    CallInfo callInfo = new CallInfo(25);
                    callInfo.args = args;
                    callInfo.methodName = "initActionBar$lambda$1";
                    aspect.afterAnonymousClassClick3(callInfo);
                    return;
                }
            default:
                {
                    int state = SettingSystemActivity.DEFAULT_STATE;
                    // Reported under event 12844 with page "systemsettingspage" before the route
                    // starts, so the click is already sent even if routing later throws.
                    DataReporter.nativeSend(12844, "APP-Mine", "click", "systemsettingspage",
                            androidx.datastore.preferences.protobuf.a_2.o("clickcontent", "NetworkDiagnostics",
                            "toString(...)"));
                    Router router = kotlin.reflect.full.a_2.T("setting", "detection");
                    Bundle bundle = new Bundle();
                    // The "check" extra is a single comma-separated string holding two addresses,
                    // not a list, and the detection page receives it exactly as written.
                    bundle.putString("check",
                            "https://app.hostname.example/rest/n/system/speed,https://www.trip.com/m/i18n/ReportRecentUsedKey.html");
                    router.addExtras(bundle);
                    router.routeFromContext(activity);
                    IndicatorAspect aspect = new IndicatorAspect();
                    Object[] args = {activity, view};
                    CallInfo callInfo = new CallInfo(26);
                    callInfo.args = args;
                    callInfo.methodName = "initView$lambda$3";
                    aspect.afterAnonymousClassClick3(callInfo);
                    return;
                }
        }
    }
}
