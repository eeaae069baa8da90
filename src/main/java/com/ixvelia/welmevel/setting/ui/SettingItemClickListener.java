/*
 * Dispatches every click on the main settings screen, with the id chosen at construction picking
 * one of twelve behaviours: ids 0 to 10 open pages, dialogs or actions, and any other id closes
 * the activity. Most branches also report the click through DataReporter.nativeSend with a small
 * JSON payload. Every branch ends by passing the activity and the clicked view to IndicatorAspect
 * in a CallInfo that carries its own id and method name. Checked exceptions raised inside, such as
 * JSONException from JSONObject.put, are rethrown unchanged through rethrow, because onClick
 * cannot declare them.
 */
package com.ixvelia.welmevel.setting.ui;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.pay.dialog.CallInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvelia.datareporter.DataReporter;
import com.ixvelia.welmevel.base.constants.HostConfig;
import com.ixvelia.welmevel.setting.R;
import com.ixvelia.welmevel.widget.dialog.UniversalDialog;

import org.json.JSONObject;

import app.router.core.Router;
import resource.ResourceUtils;

public final class SettingItemClickListener implements View.OnClickListener {
    // Selects which setting item this listener handles.
    public final int classId;
    public final SettingActivity activity;

    public SettingItemClickListener(SettingActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The try wraps the whole switch, so the JSONObject.put calls in every branch are covered
        // by the single catch.
        try {
            SettingActivity activity = this.activity;
            switch (classId) {
                case 0:
                    {
                        SettingActivity.Companion companion = SettingActivity.Companion;
                        // The route target is ("setting", "about"). The returned Router is given
                        // its extras before routeFromContext starts it from this activity.
                        Router router = kotlin.reflect.full.a_2.T("setting", "about");
                        Bundle bundle = new Bundle();
                        // Bundle.putSerializable accepts null, so an unset latestVersionInfo is
                        // passed as a null extra rather than failing here.
                        bundle.putSerializable("versionInfo", activity.latestVersionInfo);
                        router.addExtras(bundle);
                        router.routeFromContext(activity);
                        JSONObject params = new JSONObject();
                        params.put("page", "settings");
                        // The payload is {"page":"settings","clickcontent":"aboutWELMEVEL"}: put
                        // returns the same JSONObject, so the chained call adds the second key
                        // before toString runs. Cases 4, 5, 7, 8 and 9 build the same shape with a
                        // different clickcontent, all under event id 12339.
                        DataReporter.nativeSend(12339, "APP-Mine", "click", "settings", params.put("clickcontent", "aboutWELMEVEL").toString());
                        IndicatorAspect aspect = new IndicatorAspect();
                        Object[] args = {activity, view};
                        // Each branch gives CallInfo its own number and method name, so the aspect
                        // can tell which click ran. This call always comes last, after the
                        // branch's action and any report.
                        CallInfo callInfo = new CallInfo(11);
                        callInfo.args = args;
                        callInfo.methodName = "initView$lambda$3";
                        aspect.afterAnonymousClassClick3(callInfo);
                        return;
                    }
                case 1:
                    {
                        SettingActivity.Companion companion = SettingActivity.Companion;
                        Router router = kotlin.reflect.full.a_2.T("web", "home");
                        Bundle bundle = new Bundle();
                        // Cases 1 to 3 differ only in the agreementType appended to the web host
                        // URL (9, 10 and 11). Each page opens with a title bar, and none of these
                        // cases reports a click.
                        bundle.putString("url",
                                HostConfig.INSTANCE.getWebHostUrl() + "pbase/setpage/agreement?agreementType=9");
                        bundle.putBoolean("needTitleBar", true);
                        router.addExtras(bundle);
                        router.routeFromContext(activity);
                        IndicatorAspect aspect = new IndicatorAspect();
                        Object[] args = {activity, view};
                        CallInfo callInfo = new CallInfo(19);
                        callInfo.args = args;
                        callInfo.methodName = "setMainlandPrivacyMenu$lambda$27";
                        aspect.afterAnonymousClassClick3(callInfo);
                        return;
                    }
                case 2:
                    {
                        SettingActivity.Companion companion = SettingActivity.Companion;
                        Router router = kotlin.reflect.full.a_2.T("web", "home");
                        Bundle bundle = new Bundle();
                        bundle.putString("url",
                                HostConfig.INSTANCE.getWebHostUrl() + "pbase/setpage/agreement?agreementType=10");
                        bundle.putBoolean("needTitleBar", true);
                        router.addExtras(bundle);
                        router.routeFromContext(activity);
                        IndicatorAspect aspect = new IndicatorAspect();
                        Object[] args = {activity, view};
                        CallInfo callInfo = new CallInfo(9);
                        callInfo.args = args;
                        callInfo.methodName = "setMainlandPrivacyMenu$lambda$29";
                        aspect.afterAnonymousClassClick3(callInfo);
                        return;
                    }
                case 3:
                    {
                        SettingActivity.Companion companion = SettingActivity.Companion;
                        Router router = kotlin.reflect.full.a_2.T("web", "home");
                        Bundle bundle = new Bundle();
                        bundle.putString("url",
                                HostConfig.INSTANCE.getWebHostUrl() + "pbase/setpage/agreement?agreementType=11");
                        bundle.putBoolean("needTitleBar", true);
                        router.addExtras(bundle);
                        router.routeFromContext(activity);
                        IndicatorAspect aspect = new IndicatorAspect();
                        Object[] args = {activity, view};
                        CallInfo callInfo = new CallInfo(10);
                        callInfo.args = args;
                        callInfo.methodName = "setMainlandPrivacyMenu$lambda$31";
                        aspect.afterAnonymousClassClick3(callInfo);
                        return;
                    }
                case 4:
                    {
                        SettingActivity.Companion companion = SettingActivity.Companion;
                        // Unlike the other routes, this one is built from a single full web URL
                        // instead of a module and page pair. The route starts before the click is
                        // reported.
                        kotlin.reflect.full.a_2.U(HostConfig.INSTANCE.getWebHostUrl()
                                + "pbase/setpage/notificationSetting?needTitleBar=1&hideTitleBar=1&needLogin=1&needLoading=1&autoHideLoading=0")
                                .routeFromContext(activity);
                        JSONObject params = new JSONObject();
                        params.put("page", "settings");
                        DataReporter.nativeSend(12339, "APP-Mine", "click", "settings", params.put("clickcontent", "notificationSettings").toString());
                        IndicatorAspect aspect = new IndicatorAspect();
                        Object[] args = {activity, view};
                        CallInfo callInfo = new CallInfo(12);
                        callInfo.args = args;
                        callInfo.methodName = "initView$lambda$4";
                        aspect.afterAnonymousClassClick3(callInfo);
                        return;
                    }
                case 5:
                    {
                        SettingActivity.Companion companion = SettingActivity.Companion;
                        // The privacy screen is started with a plain explicit Intent instead of
                        // the router, so SettingPrivacyActivity must be declared in this app's
                        // manifest.
                        activity.startActivity(new Intent(activity, SettingPrivacyActivity.class));
                        JSONObject params = new JSONObject();
                        params.put("page", "settings");
                        DataReporter.nativeSend(12339, "APP-Mine", "click", "settings", params.put("clickcontent", "privacySettings").toString());
                        IndicatorAspect aspect = new IndicatorAspect();
                        Object[] args = {activity, view};
                        CallInfo callInfo = new CallInfo(13);
                        callInfo.args = args;
                        callInfo.methodName = "initView$lambda$5";
                        aspect.afterAnonymousClassClick3(callInfo);
                        return;
                    }
                case 6:
                    {
                        SettingActivity.Companion companion = SettingActivity.Companion;
                        // Only refreshes the subscription state. Nothing is routed or reported.
                        activity.updateSubscription();
                        IndicatorAspect aspect = new IndicatorAspect();
                        Object[] args = {activity, view};
                        CallInfo callInfo = new CallInfo(14);
                        callInfo.args = args;
                        callInfo.methodName = "initView$lambda$6";
                        aspect.afterAnonymousClassClick3(callInfo);
                        return;
                    }
                case 7:
                    {
                        SettingActivity.Companion companion = SettingActivity.Companion;
                        // Cases 7 and 8 each route to a setting page by module and page name and
                        // then report the click.
                        kotlin.reflect.full.a_2.T("setting", "locale").routeFromContext(activity);
                        JSONObject params = new JSONObject();
                        params.put("page", "settings");
                        DataReporter.nativeSend(12339, "APP-Mine", "click", "settings", params.put("clickcontent", "locationLanguage").toString());
                        IndicatorAspect aspect = new IndicatorAspect();
                        Object[] args = {activity, view};
                        CallInfo callInfo = new CallInfo(15);
                        callInfo.args = args;
                        callInfo.methodName = "initView$lambda$7";
                        aspect.afterAnonymousClassClick3(callInfo);
                        return;
                    }
                case 8:
                    {
                        SettingActivity.Companion companion = SettingActivity.Companion;
                        // The currency page is reached only by route. On this screen,
                        // SettingBroadcastReceiver id 0 is what redraws the currency from
                        // SettingActivity.getCurrencyData.
                        kotlin.reflect.full.a_2.T("setting", "currency").routeFromContext(activity);
                        JSONObject params = new JSONObject();
                        params.put("page", "settings");
                        DataReporter.nativeSend(12339, "APP-Mine", "click", "settings", params.put("clickcontent", "currency").toString());
                        IndicatorAspect aspect = new IndicatorAspect();
                        Object[] args = {activity, view};
                        CallInfo callInfo = new CallInfo(16);
                        callInfo.args = args;
                        callInfo.methodName = "initView$lambda$8";
                        aspect.afterAnonymousClassClick3(callInfo);
                        return;
                    }
                case 9:
                    {
                        SettingActivity.Companion companion = SettingActivity.Companion;
                        // Nothing is logged out here. The affirm button carries
                        // SettingActionSupplier id 1, which performs the logout and sends
                        // signOutConfirm, while LogoutCancelAction handles the cancel button.
                        UniversalDialog dialog = new UniversalDialog(activity);
                        dialog.setCancelable(false);
                        // The title, content and button labels are looked up from string resources
                        // against the activity each time the dialog is built.
                        dialog.setTitle(ResourceUtils.getString(R.string.app_70001_setting_logout_title, activity));
                        dialog.setContent(ResourceUtils.getString(R.string.app_70001_setting_logout_info, activity));
                        dialog.setAffirmButton(ResourceUtils.getString(R.string.app_70001_setting_confirm, activity),
                                new SettingActionSupplier(activity, 1));
                        dialog.setCancelButton(ResourceUtils.getString(R.string.app_70001_setting_cancel, activity),
                                new LogoutCancelAction());
                        dialog.show();
                        JSONObject params = new JSONObject();
                        params.put("page", "settings");
                        // The signOut click is reported as soon as the dialog is shown, before the
                        // user picks a button, so it counts opened dialogs, not confirmed logouts.
                        DataReporter.nativeSend(12339, "APP-Mine", "click", "settings", params.put("clickcontent", "signOut").toString());
                        IndicatorAspect aspect = new IndicatorAspect();
                        Object[] args = {activity, view};
                        CallInfo callInfo = new CallInfo(17);
                        callInfo.args = args;
                        callInfo.methodName = "initView$lambda$12";
                        aspect.afterAnonymousClassClick3(callInfo);
                        return;
                    }
                case 10:
                    {
                        SettingActivity.Companion companion = SettingActivity.Companion;
                        // This branch reports before routing, the reverse of the other reporting
                        // cases. Its payload is built by a helper whose result is passed straight
                        // to nativeSend.
                        DataReporter.nativeSend(12339, "APP-Mine", "click", "settings",
                                androidx.datastore.preferences.protobuf.a_2.p("page", "settings", "clickcontent",
                                "systemsettings", "toString(...)"));
                        kotlin.reflect.full.a_2.T("setting", "system").routeFromContext(activity);
                        IndicatorAspect aspect = new IndicatorAspect();
                        Object[] args = {activity, view};
                        CallInfo callInfo = new CallInfo(18);
                        callInfo.args = args;
                        callInfo.methodName = "initView$lambda$13";
                        aspect.afterAnonymousClassClick3(callInfo);
                        return;
                    }
                default:
                    {
                        SettingActivity.Companion companion = SettingActivity.Companion;
                        // Closes the settings activity. Any id not matched above lands here.
                        activity.finish();
                        IndicatorAspect aspect = new IndicatorAspect();
                        Object[] args = {activity, view};
                        CallInfo callInfo = new CallInfo(8);
                        callInfo.args = args;
                        callInfo.methodName = "initActionBar$lambda$1";
                        aspect.afterAnonymousClassClick3(callInfo);
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // Throwable is caught only to pass it on unchanged. Nothing is swallowed or wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JSONObject.put) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts the throw
        // without a throws clause, and the erased cast lets the original checked exception escape.
        // The RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
