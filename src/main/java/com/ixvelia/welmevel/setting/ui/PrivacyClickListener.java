/*
 * Handles clicks on the privacy settings screen, with the int id chosen at construction picking
 * the behaviour: id 0 closes the activity, and every other id opens the system app-details screen
 * for this app's package. Either branch then passes the activity and the clicked view to
 * IndicatorAspect through a CallInfo, so the aspect is notified only after the action has run.
 */
package com.ixvelia.welmevel.setting.ui;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.pay.dialog.CallInfo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;


public final class PrivacyClickListener implements View.OnClickListener {
    // Selects which privacy item this listener handles.
    public final int classId;
    public final SettingPrivacyActivity activity;

    public PrivacyClickListener(SettingPrivacyActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingPrivacyActivity activity = this.activity;
        switch (classId) {
            case 0:
                {
                    int state = SettingPrivacyActivity.DEFAULT_STATE;
                    // finish() only schedules the close, so the aspect call below still receives
                    // the live activity.
                    activity.finish();
                    IndicatorAspect aspect = new IndicatorAspect();
                    Object[] args = {activity, view};
                    CallInfo callInfo = new CallInfo(22);
                    callInfo.args = args;
                    callInfo.methodName = "initActionBar$lambda$1";
                    aspect.afterAnonymousClassClick3(callInfo);
                    return;
                }
            default:
                {
                    int state = SettingPrivacyActivity.DEFAULT_STATE;
                    // The "package:" scheme followed by the running package name, for example
                    // package:com.example.app, makes the details screen show this app rather than
                    // a list of apps.
                    Uri uri = Uri.parse("package:" + activity.getPackageName());
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
                    intent.setFlags(268435456);
                    activity.startActivity(intent);
                    IndicatorAspect aspect = new IndicatorAspect();
                    Object[] args = {activity, view};
                    CallInfo callInfo = new CallInfo(23);
                    callInfo.args = args;
                    callInfo.methodName = "initView$lambda$2";
                    aspect.afterAnonymousClassClick3(callInfo);
                    return;
                }
        }
    }
}
