/*
 * Shared click handler for the login guide screen and the invite-code dialog: kind selects the
 * action, and target is the object it acts on. Each branch does its work first and then reports
 * the click to IndicatorAspect through a ClickJoinPoint. That join point carries the target, the
 * view and a method name, so an exception thrown by the work skips the report.
 */
package com.ixvelia.welmevel.login.ui;

import android.view.View;

import joinpoint.ClickJoinPoint;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

import callback.GuestsCallback;

public final class ViewClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ViewClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 needs a LoginGuideActivity target. It records the click with status
            // "notBound" when inviteCode is null or empty and "bound" otherwise. It then opens a
            // new BindInviteCodeDialog with an empty string and a GuestsCallback for the activity.
            case 0: {
                LoginGuideActivity loginGuideActivity = (LoginGuideActivity) this.target;
                String str = loginGuideActivity.inviteCode;
                com.facebook.appevents.cloudbridge.c_2.J(11729, "APP-login", "click", "bindCode",
                        androidx.datastore.preferences.protobuf.a_2.t("status", (str == null || str.length() == 0) ? "notBound" : "bound"));
                GuestsCallback guestsCallback = new GuestsCallback(loginGuideActivity, 11);
                new BindInviteCodeDialog(loginGuideActivity, "", guestsCallback).show();
                IndicatorAspect indicatorAspect = new IndicatorAspect();
                Object[] args = {loginGuideActivity, view};
                ClickJoinPoint dialogArgs = new ClickJoinPoint(15);
                dialogArgs.args = args;
                dialogArgs.methodName = "checkInviteActivityUi$lambda$16";
                indicatorAspect.afterAnonymousClassClick3(dialogArgs);
                return;
            }
            case 1: {
                // Kind 1 closes the LoginGuideActivity target.
                LoginGuideActivity.Companion loginGuideCompanion = LoginGuideActivity.Companion;
                LoginGuideActivity loginGuideActivity = (LoginGuideActivity) this.target;
                loginGuideActivity.finish();
                IndicatorAspect indicatorAspect = new IndicatorAspect();
                Object[] args = {loginGuideActivity, view};
                ClickJoinPoint dialogArgs = new ClickJoinPoint(14);
                dialogArgs.args = args;
                dialogArgs.methodName = "onCreate$lambda$1";
                indicatorAspect.afterAnonymousClassClick3(dialogArgs);
                return;
            }
            default: {
                // Any other kind needs a BindInviteCodeDialog target and only empties its code
                // field.
                int i = BindInviteCodeDialog.DEFAULT_STATE;
                BindInviteCodeDialog bindInviteCodeDialog = (BindInviteCodeDialog) this.target;
                bindInviteCodeDialog.getBinding().etVerfityCode.getText().clear();
                IndicatorAspect indicatorAspect = new IndicatorAspect();
                Object[] args = {bindInviteCodeDialog, view};
                ClickJoinPoint dialogArgs = new ClickJoinPoint(12);
                dialogArgs.args = args;
                dialogArgs.methodName = "_init_$lambda$2";
                indicatorAspect.afterAnonymousClassClick3(dialogArgs);
                return;
            }
        }
    }
}
