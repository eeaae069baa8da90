/*
 * Reacts to broadcasts for the settings screen, with the id chosen at construction picking the
 * handler: id 0 refreshes the displayed currency for the current locale, and any other id rebuilds
 * the screen after a successful login. The receiver only forwards to SettingActivity methods and
 * keeps no state beyond its two fields.
 */
package com.ixvelia.welmevel.setting.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvelia.welmevel.base.LocaleProvider;
import com.ixvelia.welmevel.setting.entity.CurrencyListEntity;

public final class SettingBroadcastReceiver extends BroadcastReceiver {
    // Selects which broadcast this receiver handles.
    public final int classId;
    public final SettingActivity activity;

    public SettingBroadcastReceiver(SettingActivity activity, int classId) {
        super();
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (classId) {
            case 0:
                {
                    String locale = LocaleProvider.getCurrentLocale();
                    // A null locale falls back to "en-HK". When there is no currency data for that
                    // locale, the display is left unchanged.
                    String currentLocale = locale == null ? "en-HK" : locale;
                    SettingActivity activity = this.activity;
                    CurrencyListEntity entity = activity.getCurrencyData(currentLocale);
                    if (entity != null) {
                        activity.showCurrency(entity);
                    }
                    return;
                }
            default:
                // A null intent or a missing extra counts as false. Only an explicit login_result
                // of true triggers the UI setup, which runs before the data setup.
                if (intent != null ? intent.getBooleanExtra("login_result", false) : false) {
                    SettingActivity activity = this.activity;
                    activity.setupUi();
                    activity.setupData();
                }
                return;
        }
    }
}
